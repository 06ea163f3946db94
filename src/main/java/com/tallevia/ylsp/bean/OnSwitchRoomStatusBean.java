/*
 * The constructor parses a hidden-mode change from the socket buffer, reading roomId, userid and
 * roomstatus in wire order. The getters return those values.
 */
package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.socket.ReadDataBuffer;

import java.io.IOException;

/**
 * 5038, a user's hidden mode changed: i32 roomId · i64 userid · i32 roomstatus (0 = visible).
 */
public class OnSwitchRoomStatusBean {
    private int roomId, roomstatus;
    private long userid;

    public OnSwitchRoomStatusBean(ReadDataBuffer buffer) {
        try {
            roomId = buffer.readInt();
            userid = buffer.readLong();
            roomstatus = buffer.readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getRoomId() {
        return roomId;
    }

    public long getUserid() {
        return userid;
    }

    public int getRoomstatus() {
        return roomstatus;
    }
}
