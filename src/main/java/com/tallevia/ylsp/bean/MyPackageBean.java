package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.socket.ReadDataBuffer;

import java.io.IOException;

/**
 * A package (prop) item. 1021, count changed: i64 userid · i32 nid · i32 nnum · i32 roomId
 * (0 = any room) · char[32] giftname · char[128] picurl. 1060, expired: i64 userid · i32 nid ·
 * i32 roomId · i32 nnum.
 */
public class MyPackageBean {
    private long userid;
    private int nid, nnum, roomId;
    private String giftname = "", picurl = "";

    public MyPackageBean(ReadDataBuffer buffer, int cmd) {
        try {
            userid = buffer.readLong();
            nid = buffer.readInt();
            if (cmd == 1060) {
                roomId = buffer.readInt();
                nnum = buffer.readInt();
            } else {
                nnum = buffer.readInt();
                roomId = buffer.readInt();
                giftname = buffer.readString(32);
                picurl = buffer.readString(128);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public long getUserid() {
        return userid;
    }

    public int getNid() {
        return nid;
    }

    public int getNnum() {
        return nnum;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getGiftname() {
        return giftname;
    }

    public String getPicurl() {
        return picurl;
    }
}
