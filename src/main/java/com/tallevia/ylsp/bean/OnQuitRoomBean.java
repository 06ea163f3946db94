/*
 * Holds which user left which room. It is parsed from the socket buffer, or built from a user id
 * alone.
 */
package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.socket.ReadDataBuffer;

import java.io.IOException;

/**
 * 5002, a user left: i32 roomId · i64 userid.
 */
public class OnQuitRoomBean {
    private int roomId;
    private long userid;

    public OnQuitRoomBean(ReadDataBuffer buffer) {
        try {
            roomId = buffer.readInt();
            userid = buffer.readLong();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This constructor leaves roomId at 0.
     */
    public OnQuitRoomBean(long userid) {
        this.userid = userid;
    }

    public int getRoomId() {
        return roomId;
    }

    public long getUserid() {
        return userid;
    }
}
