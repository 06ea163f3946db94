package com.tallevia.ylsp.socket;

/**
 * The 65-byte packet header, after the 4-byte length prefix. Little-endian layout:
 * 0 i32 cmd1 · 4 i32 cmd2 · 8 i32 cmd3 · 12 i32 bodyLen · 16 i64 luserid · 24 char[33] cguid ·
 * 57 i32 timer · 61 i32 reserved.
 */
public class MsgHeader {
    public static final int SIZE = 65;

    private int cmd1, cmd2, cmd3, bodyLen, timer;
    private long luserid;
    private byte[] cguid = new byte[33];

    public void init(int cmd, int bodyLen) {
        this.cmd1 = cmd;
        this.bodyLen = bodyLen;
    }

    public int getCmd1() {
        return cmd1;
    }

    public void setCmd1(int cmd1) {
        this.cmd1 = cmd1;
    }

    public int getCmd2() {
        return cmd2;
    }

    public void setCmd2(int cmd2) {
        this.cmd2 = cmd2;
    }

    public int getCmd3() {
        return cmd3;
    }

    public void setCmd3(int cmd3) {
        this.cmd3 = cmd3;
    }

    public int getBodyLen() {
        return bodyLen;
    }

    public void setBodyLen(int bodyLen) {
        this.bodyLen = bodyLen;
    }

    public long getLuserid() {
        return luserid;
    }

    public void setLuserid(long luserid) {
        this.luserid = luserid;
    }

    public byte[] getCguid() {
        return cguid;
    }

    public void setCguid(byte[] cguid) {
        this.cguid = cguid;
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }
}
