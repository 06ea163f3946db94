/*
 * The constructor parses the reply to a video mode change in wire order. mode is read but has no
 * getter, so only roomid and userid leave the class.
 */
package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.socket.ReadDataBuffer;

import java.io.IOException;

/**
 * 5059, reply to a video mode change (5058): i32 roomid · i64 userid · u8 mode.
 */
public class OnVideoChangeResponseBean {
    private int roomid;
    private long userid;
    private byte mode;

    public OnVideoChangeResponseBean(ReadDataBuffer buffer) {
        try {
            roomid = buffer.readInt();
            userid = buffer.readLong();
            mode = buffer.readByte();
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
}
