/*
 * The constructor parses a mic-leave notice from the socket buffer, reading roomid, userid and
 * micOpen in wire order. The getters return those values.
 */
package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.socket.ReadDataBuffer;

import java.io.IOException;

/**
 * 5102, a user leaves a mic: i32 roomid · i64 userid · i32 micOpen (2 = mic down).
 */
public class OnUnionMicDownBean {
    private int roomid, micOpen;
    private long userid;

    public OnUnionMicDownBean(ReadDataBuffer buffer) {
        try {
            roomid = buffer.readInt();
            userid = buffer.readLong();
            micOpen = buffer.readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getRoomid() {
        return roomid;
    }

    public long getUserid() {
        return userid;
    }

    public int getMicOpen() {
        return micOpen;
    }
}
