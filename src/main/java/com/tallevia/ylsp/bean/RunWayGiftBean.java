/*
 * Parses one runway gift record from a ReadDataBuffer in the constructor and exposes the ids and
 * counts through getters.
 */
package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.socket.ReadDataBuffer;

import java.io.IOException;

/**
 * 5064, a runway gift: i32 roomId · i64 userid · char[32] nickname · i64 recUserid ·
 * char[32] recNickname · i32 giftId · i32 giftNum.
 */
public class RunWayGiftBean {
    private int roomId, giftId, giftNum;
    private long userid, recUserid;
    private String nickname = "", recNickname = "";

    /**
     * The reads must run in exactly the wire order. By the layout above, the record takes
     * 4+8+32+8+32+4+4 = 92 bytes.
     */
    public RunWayGiftBean(ReadDataBuffer buffer) {
        try {
            roomId = buffer.readInt();
            userid = buffer.readLong();
            nickname = buffer.readString(32);
            recUserid = buffer.readLong();
            recNickname = buffer.readString(32);
            giftId = buffer.readInt();
            giftNum = buffer.readInt();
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

    public long getRecUserid() {
        return recUserid;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }
}
