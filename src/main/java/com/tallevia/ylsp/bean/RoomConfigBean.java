package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.socket.ReadDataBuffer;

import java.io.IOException;

/**
 * 5006/5073, the room's settings: i32 roomId · char[64] roomName · i64 ownerId ·
 * i32 forbidPubMsg (0 = public chat forbidden) · i64 worldCastValue · i64 bigCastValue
 * (horn prices) · char[32] mediaIp · i32 mediaPort (the room's media server, for avmodule).
 */
public class RoomConfigBean {
    private int roomId, forbidPubMsg;
    private String roomName = "", mediaIp = "";
    private int mediaPort;
    private long ownerId, nWorldCastValue, nBigCastValue;

    public RoomConfigBean(ReadDataBuffer buffer) {
        try {
            roomId = buffer.readInt();
            roomName = buffer.readString(64);
            ownerId = buffer.readLong();
            forbidPubMsg = buffer.readInt();
            nWorldCastValue = buffer.readLong();
            nBigCastValue = buffer.readLong();
            mediaIp = buffer.readString(32);
            mediaPort = buffer.readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public int getForbidPubMsg() {
        return forbidPubMsg;
    }

    public long getnWorldCastValue() {
        return nWorldCastValue;
    }

    public long getnBigCastValue() {
        return nBigCastValue;
    }

    public String getMediaIp() {
        return mediaIp;
    }

    public int getMediaPort() {
        return mediaPort;
    }
}
