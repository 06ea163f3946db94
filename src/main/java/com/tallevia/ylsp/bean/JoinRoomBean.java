package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.socket.ReadDataBuffer;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

import java.io.IOException;

/**
 * 5004/5063, a user joined: i32 roomId · user record (see RoomUserBean) · u8 blockBroadCast
 * (0 = horn blocked) · i32 ndiscount · i64 money · i64 score · i64 giftPriceSum.
 * For the own join the header's timer is the session token.
 */
public class JoinRoomBean {
    private int roomId;
    private RoomUserViewModel user = new RoomUserViewModel();
    private byte m_nBlockBroadCast;
    private int ndiscount;
    private long money, nScore, nGiftPriceSum;

    public JoinRoomBean(ReadDataBuffer buffer) {
        try {
            roomId = buffer.readInt();
            user = RoomUserBean.readUser(buffer);
            m_nBlockBroadCast = buffer.readByte();
            ndiscount = buffer.readInt();
            money = buffer.readLong();
            nScore = buffer.readLong();
            nGiftPriceSum = buffer.readLong();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getRoomId() {
        return roomId;
    }

    public RoomUserViewModel getUser() {
        return user;
    }

    public long getUserid() {
        return user.getUserid();
    }

    public int getLevel() {
        return user.getLevel();
    }

    public byte getM_nBlockBroadCast() {
        return m_nBlockBroadCast;
    }

    public int getNdiscount() {
        return ndiscount;
    }

    public long getMoney() {
        return money;
    }

    public long getnScore() {
        return nScore;
    }

    public long getnGiftPriceSum() {
        return nGiftPriceSum;
    }
}
