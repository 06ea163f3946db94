package com.tallevia.ylsp.socket;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Byte helpers for the socket framing (packed little-endian structs with fixed-size char fields).
 */
public class Util {

    /**
     * Big-endian value of the first 4 bytes; reverse() turns it into the little-endian value.
     */
    public static int byte2Int(byte[] b) {
        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
    }

    public static int reverse(int v) {
        return Integer.reverseBytes(v);
    }

    /**
     * The UTF-8 bytes of s in exactly n bytes: cut, or padded with zeros. null gives n zeros.
     */
    public static byte[] getByte(String s, int n) {
        return fixed(s, n, StandardCharsets.UTF_8);
    }

    /**
     * As getByte, GBK-encoded.
     */
    public static byte[] getGBKByte(String s, int n) {
        return fixed(s, n, Charset.forName("GBK"));
    }

    private static byte[] fixed(String s, int n, Charset cs) {
        byte[] out = new byte[n];
        if (s != null) {
            byte[] b = s.getBytes(cs);
            System.arraycopy(b, 0, out, 0, Math.min(n, b.length));
        }
        return out;
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of s.
     */
    public static String MD5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
