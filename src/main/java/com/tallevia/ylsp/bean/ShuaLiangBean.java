/*
 * Parses the reply to a level-up request from a ReadDataBuffer and exposes each field through a
 * getter, with getRet telling success from failure.
 */
package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.socket.ReadDataBuffer;

import java.io.IOException;

/**
 * 5108, reply to a level-up request (5107): i32 ret (0 = ok) · i64 userid · i32 level ·
 * i64 nGiftPriceSum · i32 ndiscount.
 */
public class ShuaLiangBean {
    private int ret, level, ndiscount;
    private long userid, nGiftPriceSum;

    public ShuaLiangBean(ReadDataBuffer buffer) {
        // The read order follows the wire layout: 4+8+4+8+4 = 28 bytes.
        try {
            ret = buffer.readInt();
            userid = buffer.readLong();
            level = buffer.readInt();
            nGiftPriceSum = buffer.readLong();
            ndiscount = buffer.readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getRet() {
        return ret;
    }

    public long getUserid() {
        return userid;
    }

    public int getLevel() {
        return level;
    }

    public long getnGiftPriceSum() {
        return nGiftPriceSum;
    }

    public int getNdiscount() {
        return ndiscount;
    }
}
