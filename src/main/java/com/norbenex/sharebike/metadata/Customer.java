/*
 * Holds an int resource id, a title and an alias string. The accessors for rId are named getrId
 * and setrId, following the field name as written.
 */
package com.norbenex.sharebike.metadata;

/**
 * 客服中心的一项：图标资源、标题与别名（别名即详情的字符串数组名）
 */
public class Customer {
    private int rId;
    private String title;
    private String alias;

    public int getrId() {
        return rId;
    }

    public void setrId(int rId) {
        this.rId = rId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
