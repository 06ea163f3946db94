/*
 * Mutable holder of one received chat or horn message, filled field by field through its setters.
 * It carries the room, two user ids, a chat mode byte, the horn show type, the text, one user's
 * nickname and level, and the other user's name.
 */
package com.tallevia.ylsp.bean;

/**
 * A chat (socket 5016) or horn (socket 5040, hornType = its show type) message as received.
 */
public class ChatBean {
    private int nickid;
    private int roomId;
    /**
     * The init_ fields (init_userid, initNickName, initLevel) describe one user. recei_userid and
     * recName describe the other user.
     */
    private long init_userid;
    private long recei_userid;
    /**
     * chatmode is a signed byte, so any value above 127 reads back as negative.
     */
    private byte chatmode;
    /**
     * hornType is 0 unless it is set, and for plain chat it may never be set.
     */
    private int hornType;
    /**
     * The string fields start as null, so a reader that skips null checks fails on a message whose
     * content or names were never set.
     */
    private String content;
    private String initNickName;
    private int initLevel;
    private String recName;

    public int getNickid() {
        return nickid;
    }

    public void setNickid(int nickid) {
        this.nickid = nickid;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public long getInit_userid() {
        return init_userid;
    }

    public void setInit_userid(long init_userid) {
        this.init_userid = init_userid;
    }

    public long getRecei_userid() {
        return recei_userid;
    }

    public void setRecei_userid(long recei_userid) {
        this.recei_userid = recei_userid;
    }

    public byte getChatmode() {
        return chatmode;
    }

    public void setChatmode(byte chatmode) {
        this.chatmode = chatmode;
    }

    public int getHornType() {
        return hornType;
    }

    public void setHornType(int hornType) {
        this.hornType = hornType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInitNickName() {
        return initNickName;
    }

    public void setInitNickName(String initNickName) {
        this.initNickName = initNickName;
    }

    public int getInitLevel() {
        return initLevel;
    }

    public void setInitLevel(int initLevel) {
        this.initLevel = initLevel;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }
}
