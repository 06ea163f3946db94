/*
 * The constructor parses one lucky-gift win from the socket buffer, reading the fields in wire
 * order. The getters only return the parsed values.
 */
package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.socket.ReadDataBuffer;

import java.io.IOException;

/**
 * 5019, a lucky-gift win: i32 roomId · i64 init_userid (winner) · i64 init_money (winner's new
 * balance) · i32 giftId · i64 winMoney.
 */
public class LuckyGiftWinBean {
    private int roomId, giftId;
    private long init_userid, init_money, winMoney;

    public LuckyGiftWinBean(ReadDataBuffer buffer) {
        // The reads must keep this order, because each read advances the buffer.
        try {
            roomId = buffer.readInt();
            init_userid = buffer.readLong();
            init_money = buffer.readLong();
            giftId = buffer.readInt();
            winMoney = buffer.readLong();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getRoomId() {
        return roomId;
    }

    public long getInit_userid() {
        return init_userid;
    }

    public long getInit_money() {
        return init_money;
    }

    public int getGiftId() {
        return giftId;
    }

    public long getWinMoney() {
        return winMoney;
    }
}
