/*
 * Plain holder for one follow-list row. It is filled through its setters and read through its
 * getters by the row layout and LikeAdapter.
 */
package com.tallevia.ylsp.viewModel;

/**
 * One row of the follow lists (item_like, likeListVM): a followed host with the room he hosts, or a
 * followed / managed room.
 */
public class LikeListViewModel {
    /**
     * LikeAdapter opens the room only when this is above 0. The default 0 therefore makes a tap on
     * the row do nothing.
     */
    private int roomId;
    private String roomName;
    private long userid;
    private String unickname;
    private String headpicurl;
    private int level;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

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

    public void setHeadpicurl(String headpicurl) {
        this.headpicurl = headpicurl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
