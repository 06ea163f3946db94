/*
 * Mutable holder for one gift sent in a room. Unlike the parsed socket beans, it has no buffer
 * constructor, so callers fill it field by field through the setters and read it back through the
 * getters.
 */
package com.tallevia.ylsp.bean;

/**
 * A gift sent in the room (socket 5018/5085): room, sender, receiver, gift, count, kind, message.
 */
public class RoomGiftBean {
    /**
     * Room and gift ids are 32-bit, while the sender and receiver user ids are 64-bit longs.
     */
    private int roomid;
    private long userid;
    private long recUserid;
    private int giftId;
    private int giftNum;
    private byte classtype;
    /**
     * Has no initializer, so it stays null until setMessage is called, unlike the parsed beans,
     * whose strings start as "".
     */
    private String message;

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public long getRecUserid() {
        return recUserid;
    }

    public void setRecUserid(long recUserid) {
        this.recUserid = recUserid;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setClasstype(byte classtype) {
        this.classtype = classtype;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
