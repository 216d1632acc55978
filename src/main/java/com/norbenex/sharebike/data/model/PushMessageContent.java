/*
 * Holds a push message as two strings; neither is parsed here, and each stays null until set.
 */
package com.norbenex.sharebike.data.model;

/**
 * 推送消息：head 为业务头，body 为业务内容（JSON 文本）
 */
public class PushMessageContent {
    private String head;
    private String body;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
