package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the service's socket framing, as the login and room stand-ins speak it:
 * u32 LE length (counting itself) · 65-byte header · body. Header, little-endian:
 * i32 cmd1 · i32 cmd2 · i32 cmd3 · i32 bodyLen · i64 userid · char[33] cguid · i32 timer · i32 0.
 * Bodies are packed little-endian structs with fixed-size, zero-padded char fields.
 */
final class Wire {
    static final int HEAD = 65;

    /** Listens on port and serves each accepted client on its own daemon thread, until closed. */
    static ServerSocket listen(int port, String name, java.util.function.Consumer<Socket> serve) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(port));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> serve.accept(s));
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, name);
        t.setDaemon(true);
        t.start();
        return server;
    }

    /** One received packet: header fields and a reader on the body. */
    static final class Packet {
        int cmd;
        long userid;
        String cguid;
        int timer;
        byte[] body;

        In in() {
            return new In(body);
        }
    }

    static Packet read(DataInputStream in) throws IOException {
        while (true) {
            int len = Integer.reverseBytes(in.readInt()) - 4;
            if (len <= 0) continue;
            byte[] b = new byte[len];
            in.readFully(b);
            In h = new In(b);
            Packet p = new Packet();
            p.cmd = h.i32();
            h.i32();
            h.i32();
            h.i32();
            p.userid = h.i64();
            p.cguid = h.str(33);
            p.timer = h.i32();
            p.body = new byte[Math.max(0, len - HEAD)];
            System.arraycopy(b, Math.min(HEAD, len), p.body, 0, p.body.length);
            return p;
        }
    }

    static byte[] frame(int cmd, long userid, int timer, byte[] body) {
        Out o = new Out();
        o.i32(4 + HEAD + body.length).i32(cmd).i32(0).i32(0).i32(body.length).i64(userid)
                .bytes(new byte[33]).i32(timer).i32(0).bytes(body);
        return o.bytes();
    }

    static final class Out {
        private final ByteArrayOutputStream b = new ByteArrayOutputStream();

        Out i32(int v) {
            for (int i = 0; i < 4; i++) b.write(v >> (8 * i));
            return this;
        }

        Out i64(long v) {
            for (int i = 0; i < 8; i++) b.write((int) (v >> (8 * i)));
            return this;
        }

        Out u8(int v) {
            b.write(v);
            return this;
        }

        Out bytes(byte[] v) {
            b.write(v, 0, v.length);
            return this;
        }

        Out str(String s, int n) {
            return fixed(s, n, StandardCharsets.UTF_8);
        }

        private Out fixed(String s, int n, Charset cs) {
            byte[] f = new byte[n];
            if (s != null) {
                byte[] v = s.getBytes(cs);
                System.arraycopy(v, 0, f, 0, Math.min(n, v.length));
            }
            return bytes(f);
        }

        byte[] bytes() {
            return b.toByteArray();
        }
    }

    static final class In {
        private final byte[] b;
        private int p;

        In(byte[] b) {
            this.b = b;
        }

        private void need(int n) throws EOFException {
            if (p + n > b.length) throw new EOFException();
        }

        int u8() throws EOFException {
            need(1);
            return b[p++] & 0xff;
        }

        int i16() throws EOFException {
            return u8() | u8() << 8;
        }

        int i32() throws EOFException {
            return u8() | u8() << 8 | u8() << 16 | u8() << 24;
        }

        long i64() throws EOFException {
            return (i32() & 0xffffffffL) | (long) i32() << 32;
        }

        byte[] bytes(int n) throws EOFException {
            need(n);
            byte[] v = new byte[n];
            System.arraycopy(b, p, v, 0, n);
            p += n;
            return v;
        }

        String str(int n) throws EOFException {
            byte[] v = bytes(n);
            int end = 0;
            while (end < n && v[end] != 0) end++;
            return new String(v, 0, end, StandardCharsets.UTF_8);
        }
    }
}
