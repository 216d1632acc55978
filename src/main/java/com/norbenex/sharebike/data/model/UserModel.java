/*
 * Holds the user's locally saved profile as a flat bean: strings for identity, contact and icon
 * data, int flags and points, long times and a float weight. It has no validation or logic, so
 * every field reads null or zero until set and callers decide what counts as missing.
 */
package com.norbenex.sharebike.data.model;

/**
 * 本地保存的用户信息
 */
public class UserModel {
    private String userId;
    private String account;
    private String channel;
    private String nickName;
    /**
     * isCertification and isCash are ints used as codes; this class gives their values no meaning,
     * so read them with the same codes that wrote them.
     */
    private int isCertification;
    private int isCash;
    private String realName;
    /**
     * realName and cardNo are kept as given, with no masking or format check.
     */
    private String cardNo;
    private String telephone;
    private String thumbnailIcon;
    private String originalIcon;
    private int points;
    /**
     * createTime and loginTime are longs with no unit stated here; read them in the unit they were
     * saved with.
     */
    private long createTime;
    private long loginTime;
    /**
     * A float that reads 0 until set; this class sets no unit or range.
     */
    private float weight;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getIsCertification() {
        return isCertification;
    }

    public void setIsCertification(int isCertification) {
        this.isCertification = isCertification;
    }

    public int getIsCash() {
        return isCash;
    }

    public void setIsCash(int isCash) {
        this.isCash = isCash;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getThumbnailIcon() {
        return thumbnailIcon;
    }

    public void setThumbnailIcon(String thumbnailIcon) {
        this.thumbnailIcon = thumbnailIcon;
    }

    public String getOriginalIcon() {
        return originalIcon;
    }

    public void setOriginalIcon(String originalIcon) {
        this.originalIcon = originalIcon;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
