package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.socket.ReadDataBuffer;

import java.io.IOException;

/**
 * 5022, a user takes a mic: i32 nickid (room id) · i64 toUserid · i32 micIndex.
 */
public class OnMicRadioBean {
    private int nickid, micIndex;
    private long toUserid;

    public OnMicRadioBean(ReadDataBuffer buffer) {
        try {
            nickid = buffer.readInt();
            toUserid = buffer.readLong();
            micIndex = buffer.readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getNickid() {
        return nickid;
    }

    public long getToUserid() {
        return toUserid;
    }
}
