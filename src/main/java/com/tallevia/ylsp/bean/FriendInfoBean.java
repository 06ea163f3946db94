/*
 * Mutable record of one cached friend: user id, nickname, signature, avatar URL, group id and a
 * separate friend nickname, all read and written through plain accessors.
 */
package com.tallevia.ylsp.bean;

/**
 * A friend as cached in the local database.
 */
public class FriendInfoBean {
    /**
     * id is a long, while FriendGroupBean ids are int.
     */
    private long id;
    private String userNickName;
    private String userSign;
    private String userFaceUrl;
    private int groupId;
    /**
     * userFriendNick is kept apart from userNickName, so both names are held. Either one is null
     * until it is set.
     */
    private String userFriendNick;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getUserFaceUrl() {
        return userFaceUrl;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getUserFriendNick() {
        return userFriendNick;
    }

    public void setUserFriendNick(String userFriendNick) {
        this.userFriendNick = userFriendNick;
    }
}
