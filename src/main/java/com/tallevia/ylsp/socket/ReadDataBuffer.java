/*
 * Pulls typed values from one packet in order: the cursor advances by the size of each read, and
 * need() checks the room first, so a short packet fails with EOFException instead of returning
 * stray bytes.
 */
package com.tallevia.ylsp.socket;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads one received packet (header + body, without the length prefix), little-endian.
 * The cursor starts at the body; setHead copies the header into a MsgHeader.
 * Reading past the end throws EOFException.
 */
public class ReadDataBuffer {
    private final byte[] data;
    /**
     * 65 skips the header, so the first read returns the first body byte; setHead reads the header
     * by fixed offsets and leaves the cursor where it is.
     */
    private int pos = MsgHeader.SIZE;

    public ReadDataBuffer(byte[] bytes, MsgHeader h) {
        this.data = bytes;
    }

    public void setHead(MsgHeader h) {
        h.setCmd1(intAt(0));
        h.setCmd2(intAt(4));
        h.setCmd3(intAt(8));
        h.setBodyLen(intAt(12));
        // The id is two 32-bit halves, low first; masking the low half stops its sign from filling
        // the high bits.
        h.setLuserid(intAt(16) & 0xffffffffL | (long) intAt(20) << 32);
        byte[] cguid = new byte[33];
        System.arraycopy(data, 24, cguid, 0, 33);
        h.setCguid(cguid);
        h.setTimer(intAt(57));
    }

    private int intAt(int i) {
        // Least significant byte first: bytes 01 02 00 00 give 0x0201 = 513.
        return (data[i] & 0xff) | (data[i + 1] & 0xff) << 8 | (data[i + 2] & 0xff) << 16 | (data[i + 3] & 0xff) << 24;
    }

    private void need(int n) throws EOFException {
        if (n < 0 || pos + n > data.length) throw new EOFException();
    }

    public byte readByte() throws IOException {
        need(1);
        return data[pos++];
    }

    public int readUnsignedByte() throws IOException {
        return readByte() & 0xff;
    }

    public int readInt() throws IOException {
        need(4);
        int v = intAt(pos);
        pos += 4;
        return v;
    }

    public long readLong() throws IOException {
        // The low word is read in its own statement before the high one, matching the
        // little-endian order.
        long lo = readInt() & 0xffffffffL;
        return lo | (long) readInt() << 32;
    }

    public byte[] readBytes(int n) throws IOException {
        need(n);
        byte[] b = new byte[n];
        System.arraycopy(data, pos, b, 0, n);
        pos += n;
        return b;
    }

    /**
     * n bytes as UTF-8 text, up to the first zero byte.
     */
    public String readString(int n) throws IOException {
        return text(readBytes(n), StandardCharsets.UTF_8);
    }

    public String readStringGBK(int n) throws IOException {
        return text(readBytes(n), Charset.forName("GBK"));
    }

    private static String text(byte[] b, Charset cs) {
        int end = 0;
        while (end < b.length && b[end] != 0) end++;
        return new String(b, 0, end, cs);
    }
}
