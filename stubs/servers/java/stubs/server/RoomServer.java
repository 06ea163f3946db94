package stubs.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stands in for the service's room server (TCP, framing in Wire); several clients in one room see
 * each other. Commands received and answered:
 * 5003 join / 5062 rejoin: i32 roomId · i32 isRun · i64 userid · i16 loginType · i32 hidden ·
 * 32 bytes · char[33] room password · char[32] device id. The session (header userid + cguid) must be
 * the user's login session (else 5999 -1002), the room must exist (else 5999 -1011) and a password
 * room needs its password (else 5999 -1000). Then to the joiner: 5004/5063 (join, header timer =
 * session token), 5006/5073 (room config), 5010 (user list), 1021 for each package item he can send
 * there (i64 userid · i32 nid · i32 count · i32 roomId · char[32] name · char[128] picture); to the
 * others: 5004.
 * 5001 leave: 5002 (i32 roomId · i64 userid) to all in the room, then the leaver is closed; a
 * dropped connection sends the same 5002 to the others.
 * 5044 heartbeat: i64 userid · i32 roomId; kept as the user's heartbeatRoom when it is the client's
 * own room. 5009: accepted.
 * 5015 chat: the same body as 5016 to the room (private chat, mode 1: to sender and receiver).
 * 5017 gift: i32 roomId · i64 userid · i64 receiver · i32 giftId · i32 num · i32 0 · u8 realSend
 * (1 = from the package) · i32 tickets · char[64] message. From the package: num taken from the
 * sender's item (else 5999 -1 "包裹礼物数量不足"), then 1021 with the new count to him; else
 * price × num taken from his money and added to his gift sum. Then 5018 to the room. Every 3rd lucky
 * gift (data: "lucky") a user pays for wins 10 × its price: 5019 to the room (i32 roomId · i64 userid ·
 * i64 his new money · i32 giftId · i64 win).
 * 5107 level-up: i64 userid · u8. While his gift sum reaches the max of his wealth level (levels of
 * type 1), he rises to the next; 5108 to him (i32 ret, 0 = risen, -1 = not · i64 userid · i32 level ·
 * i64 gift sum · i32 ndiscount), and on a rise 5041 to the room (i64 userid · i32 level · u8 sex ·
 * char[32] · char[32] nick · char[128] signature · char[32] headUrl · char[20] · i32 singerlevel ·
 * i32 0).
 * 5084 gift to many: i32 roomId · i64 userid · i32 giftId · i32 num · i32 total · i32 price ·
 * u8 realSend · char[1024] receiver ids, comma-separated; price × num × receivers taken from the
 * sender's money, then 5085 to the room: i32 roomId · i64 sender · i32 giftId · i32 num ·
 * i64 sender's money · u8 ctype · the receiver ids.
 * 5039 horn: types 1/2 cost the config's worldHornPrice/bigHornPrice, then 5040 to every client.
 * Not enough money: 5999 -1 "余额不足,请充值".
 * User record (87 bytes): i64 userid · char[32] nick · char[32] headUrl · u8 sex · i32 level ·
 * i32 roomlevel (owner 2500, manager 2100, else 0) · i32 singerlevel (owner 1) · u8 hidden ·
 * u8 chat banned. 5004 body: i32 roomId · user record · u8 blockBroadCast · i32 ndiscount ·
 * i64 money · i64 score · i64 giftPriceSum. 5006 body: i32 roomId · char[64] name · i64 owner ·
 * i32 public chat allowed · i64 world horn price · i64 big horn price · char[32] media ip · i32 media
 * port (this server's own address: no media stand-in runs, the native stand-in sends nothing). 5010 body: i32 roomId ·
 * i32 count · records.
 */
public class RoomServer {
    public static final int PORT = 21550;

    private final DataSet data;
    private final Random random = new Random();
    /** Clients that joined a room. Guarded by itself. */
    private final List<Client> clients = new ArrayList<>();
    private ServerSocket server;

    private static final class Client {
        final Socket socket;
        final OutputStream out;
        DataSet.User user;
        DataSet.Room room;
        boolean hidden;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(int cmd, int timer, byte[] body) {
            try {
                out.write(Wire.frame(cmd, 0, timer, body));
                out.flush();
            } catch (IOException e) {
                // the reading thread sees the end
            }
        }
    }

    public RoomServer(DataSet data) {
        this.data = data;
    }

    public void start(int port) throws IOException {
        server = Wire.listen(port, "room-accept", this::serve);
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Client c : snapshot()) {
            close(c);
        }
    }

    private void serve(Socket s) {
        Client c = null;
        try {
            c = new Client(s);
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                Wire.Packet p = Wire.read(in);
                synchronized (data) {
                    handle(c, p);
                }
            }
        } catch (IOException e) {
            // connection ended
        }
        if (c != null) {
            synchronized (data) {
                leave(c, false);
            }
        }
    }

    private void handle(Client c, Wire.Packet p) throws IOException {
        Wire.In b = p.in();
        switch (p.cmd) {
            case 5003:
            case 5062:
                join(c, p.cmd, b, p);
                break;
            case 5001:
                leave(c, true);
                break;
            case 5015:
                if (c.room != null) chat(c, p.body);
                break;
            case 5017:
                if (c.room != null) gift(c, b);
                break;
            case 5084:
                if (c.room != null) groupGift(c, b);
                break;
            case 5039:
                if (c.room != null) horn(c, b);
                break;
            case 5044:
                heartbeat(c, b);
                break;
            case 5107:
                if (c.room != null) levelUp(c, b);
                break;
            default:
                // 5009 and the rest: accepted, no answer
                break;
        }
    }

    private void join(Client c, int cmd, Wire.In b, Wire.Packet p) throws IOException {
        int roomId = b.i32();
        b.i32();
        long userid = b.i64();
        b.i16();
        int hidden = b.i32();
        b.bytes(32);
        String password = b.str(33);
        DataSet.User user = data.checkSession(p.userid, p.cguid);
        DataSet.Room room = data.findRoom(roomId);
        if (user == null || user.userid != userid) {
            error(c, -1002, "登录已失效,请重新登录");
            return;
        }
        if (room == null) {
            error(c, -1011, "房间不存在");
            return;
        }
        if (!room.password.isEmpty() && !room.password.equals(password)) {
            error(c, -1000, "请输入房间密码");
            return;
        }
        // A user is in one room at a time: an older connection of the same user (e.g. before a
        // reconnect, or the room before a switch) leaves and is closed.
        for (Client o : snapshot()) {
            if (o != c && o.user == user) {
                leave(o, false);
                close(o);
            }
        }
        leave(c, false);
        c.user = user;
        c.room = room;
        c.hidden = hidden != 0;
        List<Client> others = inRoom(room);
        synchronized (clients) {
            clients.add(c);
        }
        byte[] joined = joinBody(c);
        int token = 1 + random.nextInt(Integer.MAX_VALUE - 1);
        c.send(cmd == 5062 ? 5063 : 5004, token, joined);
        c.send(cmd == 5062 ? 5073 : 5006, 0, new Wire.Out().i32(room.roomId).str(room.name, 64).i64(room.owner)
                .i32(1).i64(price("worldHornPrice")).i64(price("bigHornPrice"))
                .str(c.socket.getLocalAddress().getHostAddress(), 32).i32(c.socket.getLocalPort()).bytes());
        List<Client> all = inRoom(room);
        Wire.Out list = new Wire.Out().i32(room.roomId).i32(all.size());
        for (Client o : all) {
            userRecord(list, o);
        }
        c.send(5010, 0, list.bytes());
        for (DataSet.Item item : user.items) {
            if (item.roomId == 0 || item.roomId == room.roomId) {
                c.send(1021, 0, packageItem(user, item));
            }
        }
        for (Client o : others) {
            o.send(5004, 0, joined);
        }
    }

    private byte[] joinBody(Client c) {
        Wire.Out o = new Wire.Out().i32(c.room.roomId);
        userRecord(o, c);
        return o.u8(1).i32(100).i64(c.user.money).i64(0).i64(c.user.giftSum).bytes();
    }

    /** 1021: the user's package item with its count now, named and pictured from the catalog. */
    private byte[] packageItem(DataSet.User u, DataSet.Item item) {
        DataSet.Gift gift = data.findGift(item.nid);
        return new Wire.Out().i64(u.userid).i32(item.nid).i32(item.num).i32(item.roomId)
                .str(gift == null ? "" : gift.name, 32).str(gift == null ? "" : gift.pic_thumb, 128).bytes();
    }

    private void userRecord(Wire.Out o, Client c) {
        DataSet.User u = c.user;
        DataSet.Room r = c.room;
        int roomLevel = u.userid == r.owner ? 2500 : r.managers.contains(u.userid) ? 2100 : 0;
        o.i64(u.userid).str(u.nick, 32).str(u.headUrl, 32).u8(0).i32(u.level).i32(roomLevel)
                .i32(singerLevel(c)).u8(c.hidden ? 1 : 0).u8(0);
    }

    /** The room's owner sings there (1). */
    private static int singerLevel(Client c) {
        return c.user.userid == c.room.owner ? 1 : 0;
    }

    /** Takes the client out of its room; tells the room (and the leaver when asked to leave). */
    private void leave(Client c, boolean asked) {
        if (c.room == null || !remove(c)) {
            if (asked) close(c);
            return;
        }
        byte[] body = new Wire.Out().i32(c.room.roomId).i64(c.user.userid).bytes();
        for (Client o : inRoom(c.room)) {
            o.send(5002, 0, body);
        }
        if (asked) {
            c.send(5002, 0, body);
            close(c);
        }
        c.room = null;
    }

    private void chat(Client c, byte[] body) throws IOException {
        Wire.In b = new Wire.In(body);
        b.i32();
        long from = b.i64();
        long to = b.i64();
        int mode = b.u8();
        for (Client o : inRoom(c.room)) {
            if (mode != 1 || to <= 0 || o.user.userid == from || o.user.userid == to) {
                o.send(5016, 0, body);
            }
        }
    }

    private void gift(Client c, Wire.In b) throws IOException {
        b.i32();
        b.i64();
        long to = b.i64();
        int giftId = b.i32();
        int num = b.i32();
        b.i32();
        boolean fromPackage = b.u8() == 1;
        b.i32();
        byte[] message = b.bytes(64);
        DataSet.Gift gift = data.findGift(giftId);
        if (gift == null || num <= 0) {
            error(c, -1, "礼物不存在");
            return;
        }
        long cost = (long) gift.price * num;
        DataSet.Item item = fromPackage ? data.findItem(c.user, giftId, c.room.roomId) : null;
        if (fromPackage) {
            if (item == null || item.num < num) {
                error(c, -1, "包裹礼物数量不足");
                return;
            }
            item.num -= num;
            if (item.num == 0) c.user.items.remove(item);
            cost = 0;
        } else if (c.user.money < cost) {
            error(c, -1, "余额不足,请充值");
            return;
        }
        c.user.money -= cost;
        c.user.giftSum += cost;
        DataSet.User receiver = data.findUser(to);
        byte[] body = new Wire.Out().i32(c.room.roomId).i64(c.user.userid).i64(c.user.money).i32(giftId)
                .i32(num).i64(to).i64(receiver == null ? -1 : receiver.money).i64(-1).u8(gift.ctype)
                .bytes(message).str(gift.pic_thumb, 32).i64(cost).bytes();
        for (Client o : inRoom(c.room)) {
            o.send(5018, 0, body);
        }
        if (item != null) {
            c.send(1021, 0, packageItem(c.user, item));
        }
        if (gift.lucky && !fromPackage && ++c.user.luckySends % 3 == 0) {
            long win = cost * 10;
            c.user.money += win;
            byte[] won = new Wire.Out().i32(c.room.roomId).i64(c.user.userid).i64(c.user.money).i32(giftId)
                    .i64(win).bytes();
            for (Client o : inRoom(c.room)) {
                o.send(5019, 0, won);
            }
        }
    }

    private void levelUp(Client c, Wire.In b) throws IOException {
        if (b.i64() != c.user.userid) return;
        List<DataSet.Level> pay = new ArrayList<>();
        for (DataSet.Level l : data.levels()) {
            if (l.type == 1) pay.add(l);
        }
        pay.sort((x, y) -> Integer.compare(x.level, y.level));
        int before = c.user.level;
        for (int x = 0; x + 1 < pay.size(); x++) {
            if (pay.get(x).level == c.user.level && c.user.giftSum >= pay.get(x).max) {
                c.user.level = pay.get(x + 1).level;
            }
        }
        boolean risen = c.user.level != before;
        c.send(5108, 0, new Wire.Out().i32(risen ? 0 : -1).i64(c.user.userid).i32(c.user.level)
                .i64(c.user.giftSum).i32(100).bytes());
        if (risen) {
            byte[] changed = new Wire.Out().i64(c.user.userid).i32(c.user.level).u8(0).str("", 32)
                    .str(c.user.nick, 32).str("", 128).str(c.user.headUrl, 32).str("", 20).i32(singerLevel(c)).i32(0).bytes();
            for (Client o : inRoom(c.room)) {
                o.send(5041, 0, changed);
            }
        }
    }

    private void groupGift(Client c, Wire.In b) throws IOException {
        b.i32();
        b.i64();
        int giftId = b.i32();
        int num = b.i32();
        b.i32();
        b.i32();
        b.u8();
        String ids = b.str(1024);
        int receivers = 0;
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) receivers++;
        }
        DataSet.Gift gift = data.findGift(giftId);
        if (gift == null || num <= 0 || receivers == 0) {
            error(c, -1, "礼物不存在");
            return;
        }
        long cost = (long) gift.price * num * receivers;
        if (c.user.money < cost) {
            error(c, -1, "余额不足,请充值");
            return;
        }
        c.user.money -= cost;
        byte[] body = new Wire.Out().i32(c.room.roomId).i64(c.user.userid).i32(giftId).i32(num)
                .i64(c.user.money).u8(gift.ctype).bytes(ids.getBytes(StandardCharsets.UTF_8)).bytes();
        for (Client o : inRoom(c.room)) {
            o.send(5085, 0, body);
        }
    }

    private void heartbeat(Client c, Wire.In b) throws IOException {
        long userid = b.i64();
        int roomId = b.i32();
        if (c.room != null && c.user.userid == userid && c.room.roomId == roomId) {
            c.user.heartbeatRoom = roomId;
        }
    }

    private void horn(Client c, Wire.In b) throws IOException {
        b.i64();
        int level = b.i32();
        b.i32();
        int type = b.i32();
        int len = b.u8() << 8 | b.u8();
        byte[] msg = b.bytes(len);
        long cost = type == 1 ? price("worldHornPrice") : type == 2 ? price("bigHornPrice") : 0;
        if (c.user.money < cost) {
            error(c, -1, "余额不足,请充值");
            return;
        }
        c.user.money -= cost;
        byte[] body = new Wire.Out().i32(0).i32(c.room.roomId).i64(c.user.userid).i64(c.user.money)
                .i32(level).str(c.user.nick, 32).i32(type).u8(len >> 8).u8(len).bytes(msg).bytes();
        for (Client o : snapshot()) {
            o.send(5040, 0, body);
        }
    }

    private long price(String key) {
        return Long.parseLong(data.config().configList.get(key));
    }

    private void error(Client c, int ret, String msg) {
        c.send(5999, 0, new Wire.Out().i32(ret).str(msg, 128).bytes());
    }

    private List<Client> inRoom(DataSet.Room room) {
        List<Client> list = new ArrayList<>();
        for (Client o : snapshot()) {
            if (o.room == room) list.add(o);
        }
        return list;
    }

    private List<Client> snapshot() {
        synchronized (clients) {
            return new ArrayList<>(clients);
        }
    }

    private boolean remove(Client c) {
        synchronized (clients) {
            return clients.remove(c);
        }
    }

    private void close(Client c) {
        try {
            c.socket.close();
        } catch (IOException ignored) {
        }
    }
}
