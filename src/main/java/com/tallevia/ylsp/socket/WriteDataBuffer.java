package com.tallevia.ylsp.socket;

import java.io.ByteArrayOutputStream;

/**
 * Builds one packet: the length prefix, the header, then the body, all little-endian.
 * writeHead starts a new packet.
 */
public class WriteDataBuffer {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * Clears the buffer, then writes the prefix 4 + 65 + bodyLen and the header.
     */
    public void writeHead(MsgHeader h) {
        out.reset();
        writeInt(4 + MsgHeader.SIZE + h.getBodyLen());
        writeInt(h.getCmd1());
        writeInt(h.getCmd2());
        writeInt(h.getCmd3());
        writeInt(h.getBodyLen());
        writeLong(h.getLuserid());
        byte[] cguid = new byte[33];
        if (h.getCguid() != null) {
            System.arraycopy(h.getCguid(), 0, cguid, 0, Math.min(33, h.getCguid().length));
        }
        writeChar(cguid);
        writeInt(h.getTimer());
        writeInt(0);
    }

    public void writeInt(int v) {
        for (int i = 0; i < 4; i++) out.write(v >> (8 * i));
    }

    public void writeLong(long v) {
        for (int i = 0; i < 8; i++) out.write((int) (v >> (8 * i)));
    }

    public void writeShort(int v) {
        out.write(v);
        out.write(v >> 8);
    }

    public void writeByte(int v) {
        out.write(v);
    }

    public void writeChar(byte[] b) {
        out.write(b, 0, b.length);
    }

    public ByteArrayOutputStream getByteBodyOut() {
        return out;
    }
}
