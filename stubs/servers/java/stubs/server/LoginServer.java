package stubs.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stands in for the service's login server (TCP, framing in Wire). Commands:
 * 1001 login: i64 userid (0 = new user) · char[33] MD5 of the password. A new user gets an account
 * with a new id and a random password; a known one is checked against the DataSet. A login that
 * presents (header cguid) the user's current session keeps it; any other starts a new one.
 * 1002 reply: i32 ret (0 ok, -1 wrong account) · i64 userid · char[33] password (new account only) ·
 * char[33] cguid (session id) · char[32] nickname · char[128] headUrl · i32 level · i64 money ·
 * i64 score · i32 ndiscount (percent) · u8 blockBroadCast (0 = horn blocked) · i32 gift list
 * version · char[128] msg.
 * 1065 the user entered a room: i64 userid · i32 roomId; the room becomes the first recently
 * browsed one. No reply.
 */
public class LoginServer {
    public static final int PORT = 21548;

    private final DataSet data;
    private final Random random = new Random();
    private ServerSocket server;
    private final List<Socket> sockets = new ArrayList<>();

    public LoginServer(DataSet data) {
        this.data = data;
    }

    public void start(int port) throws IOException {
        server = Wire.listen(port, "login-accept", this::serve);
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        synchronized (sockets) {
            for (Socket s : sockets) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void serve(Socket s) {
        synchronized (sockets) {
            sockets.add(s);
        }
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                Wire.Packet p = Wire.read(in);
                Wire.In b = p.in();
                if (p.cmd == 1001) {
                    byte[] reply;
                    synchronized (data) {
                        reply = login(b.i64(), b.str(33), p.cguid);
                    }
                    out.write(Wire.frame(1002, 0, 0, reply));
                    out.flush();
                } else if (p.cmd == 1065) {
                    long userid = b.i64();
                    int roomId = b.i32();
                    synchronized (data) {
                        DataSet.User u = data.checkSession(p.userid, p.cguid);
                        if (u != null && u.userid == userid && data.findRoom(roomId) != null) {
                            data.addBrowsed(u, roomId);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // connection ended
        }
        synchronized (sockets) {
            sockets.remove(s);
        }
    }

    private byte[] login(long userid, String passwordMd5, String session) {
        String password = "";
        DataSet.User u;
        if (userid == 0) {
            password = String.format("%06d", random.nextInt(1000000));
            u = data.createUser(null, DataSet.md5(password));
            u.nick = "游客" + u.userid;
        } else if (data.checkPassword(userid, passwordMd5)) {
            u = data.findUser(userid);
        } else {
            return new Wire.Out().i32(-1).i64(userid).bytes(new byte[33 + 33 + 32 + 128 + 4 + 8 + 8 + 4 + 1 + 4])
                    .str("账号或密码错误", 128).bytes();
        }
        String sid = session.equals(u.sid) ? u.sid : data.newSession(u);
        return new Wire.Out().i32(0).i64(u.userid).str(password, 33).str(sid, 33)
                .str(u.nick, 32).str(u.headUrl, 128).i32(u.level).i64(u.money).i64(0).i32(100).u8(1)
                .i32(data.gifts().ver).str("", 128).bytes();
    }
}
