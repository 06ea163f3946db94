/*
 * Mutable row of the chat and horn lists, filled through setters. The sender and receiver are
 * whole RoomUserViewModel objects rather than ids, so a row can be drawn without a second lookup.
 */
package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * One row of the chat and horn lists: its type, sender, receiver, text and optional room link.
 */
public class ChatMsgBean {
    private int type;
    private RoomUserViewModel senderInfo;
    private RoomUserViewModel recInfo;
    private String message;
    /**
     * extra and roomId stay null and 0 until they are set, which is the state of a row without a
     * room link.
     */
    private String extra;
    private int roomId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RoomUserViewModel getSenderInfo() {
        return senderInfo;
    }

    public void setSenderInfo(RoomUserViewModel senderInfo) {
        this.senderInfo = senderInfo;
    }

    public RoomUserViewModel getRecInfo() {
        return recInfo;
    }

    public void setRecInfo(RoomUserViewModel recInfo) {
        this.recInfo = recInfo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
