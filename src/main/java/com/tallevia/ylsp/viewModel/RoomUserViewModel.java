/*
 * Holds one room user's fields, which are set one by one and read by list rows, chat and gift
 * code. Identity depends on userid alone, and equals and hashCode agree with each other. Lists and
 * hash sets therefore find or remove an entry by id whatever its other fields hold.
 */
package com.tallevia.ylsp.viewModel;

/**
 * One user in a live room: the room user list, chat senders and receivers, gift targets. Bound as
 * roomUserVm, groupSendGiftVm, userTargetVM and the other user rows. Two entries are equal when
 * their user ids are, so a fresh entry from a leave packet finds the listed one.
 */
public class RoomUserViewModel {
    /**
     * The only field that equals and hashCode read. Changing it on an entry already in a hash set
     * would leave the entry filed under its old hash.
     */
    private long userid;
    private String unickname;
    private String headpicurl;
    private String cidiograph;
    /**
     * BaseConfigUtil.isFJTX treats any non-empty value here as an activity that has started.
     */
    private String szActivityStart;
    private int usersex;
    private int level;
    /**
     * BaseConfigUtil.setSecondLevelUrl shows a singer level icon only when this is above 0.
     */
    private int singerlevel;
    private int honorlevel;
    private int roomlevel;
    private int roomstatus;
    private int sealid;
    private int primic;
    private int secmic;
    private int pubmic;
    private int sequence;
    private int managerUserType;
    private int audienceUserType;
    private byte m_nUserType;
    private byte nforbbidchat;
    private boolean isChoose;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getUnickname() {
        return unickname;
    }

    public void setUnickname(String unickname) {
        this.unickname = unickname;
    }

    /**
     * Name shown in lists, toasts and the gift target: nickname(id).
     */
    public String getName() {
        // A null nickname prints as the text null, giving for example null(1001). User 1001 named
        // Tom shows as Tom(1001).
        return unickname + "(" + userid + ")";
    }

    public void setHeadpicurl(String headpicurl) {
        this.headpicurl = headpicurl;
    }

    public void setCidiograph(String cidiograph) {
        this.cidiograph = cidiograph;
    }

    public String getSzActivityStart() {
        return szActivityStart;
    }

    public void setUsersex(int usersex) {
        this.usersex = usersex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSingerlevel() {
        return singerlevel;
    }

    public void setSingerlevel(int singerlevel) {
        this.singerlevel = singerlevel;
    }

    public int getHonorlevel() {
        return honorlevel;
    }

    public int getRoomlevel() {
        return roomlevel;
    }

    public void setRoomlevel(int roomlevel) {
        this.roomlevel = roomlevel;
    }

    /**
     * 0 normal, 1 hidden.
     */
    public int getRoomstatus() {
        return roomstatus;
    }

    public void setRoomstatus(int roomstatus) {
        this.roomstatus = roomstatus;
    }

    public void setSealid(int sealid) {
        this.sealid = sealid;
    }

    public int getPrimic() {
        return primic;
    }

    public int getSecmic() {
        return secmic;
    }

    public int getPubmic() {
        return pubmic;
    }

    public int getSequence() {
        return sequence;
    }

    public int getManagerUserType() {
        return managerUserType;
    }

    public int getAudienceUserType() {
        return audienceUserType;
    }

    public byte getM_nUserType() {
        return m_nUserType;
    }

    public void setM_nUserType(byte m_nUserType) {
        this.m_nUserType = m_nUserType;
    }

    /**
     * 1 banned from chat.
     */
    public byte getNforbbidchat() {
        return nforbbidchat;
    }

    public void setNforbbidchat(byte nforbbidchat) {
        this.nforbbidchat = nforbbidchat;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * The flag belongs to this object. Equal entries can be separate objects, so setting it on one
     * leaves the others as they were.
     */
    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    @Override
    public boolean equals(Object o) {
        // Ignores every other field. Two entries for the same user with different levels or mic
        // values are therefore equal.
        return o instanceof RoomUserViewModel && ((RoomUserViewModel) o).userid == userid;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits of the id, so equal ids always give equal
        // hashes, as equals requires.
        return Long.hashCode(userid);
    }
}
