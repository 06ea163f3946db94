/*
 * Serves the API, the H5 pages and the pictures from one JDK HttpServer running on a cached thread
 * pool. The API and page handlers read or change the DataSet only while holding its monitor, so
 * those requests are handled against it one at a time. Each request's query string and form body
 * are merged into one map, where a body value replaces a query value of the same name, and numeric
 * fields go through num, so a missing or malformed number reads as 0. answer checks the uid/sid
 * session first and refuses commands from 21000 up without a valid session, except 22007 and
 * 22009; every reply is an ordered map with code 0 and a message, or code -1 and the reason.
 * Pictures are 48 by 48 PNGs coloured from the path's hash, with each colour channel raised to at
 * least 0x40, so the same path always gives the same colour; stop acts only once start has created
 * the server, and then also ends the pool's threads.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the service's HTTP API (POST /E/Api with a form: cmd, uid, sid, ...; JSON reply
 * with code >= 0 on success), its H5 pages (GET /h5/<page>) and its pictures (GET any other path: a
 * PNG of one colour, taken from the path). Every answer is computed from the request and the
 * DataSet. Commands:
 * 20001 base config, 20002 a room's gift statuses, 20003 gift catalog, 20005 H5 URLs,
 * 20007 public horn titles, 20009 room info (room server = the host this request came to),
 * 20011 the rooms of the home list (the live room pager's pages),
 * 21007/21009/21011 followed hosts / followed rooms / managed rooms, 21013 recently browsed,
 * 21015 search (the rooms whose name or id, or whose owner's nickname or id, match the keyword),
 * 21017 report a user (userId, reason, msg; kept with the reporter's id), 21019 follow a room (it
 * joins the user's followed rooms),
 * 22001 bind info, 22003 bind code, 22005 bind phone, 22007 code for a forgotten password,
 * 22009 retrieve password, 22011 reset code, 22013 reset password.
 */
public class ApiServer {
    public static final int PORT = 21549;

    private final DataSet data;
    private final int roomPort;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService pool;

    public ApiServer(DataSet data, int roomPort) {
        this.data = data;
        this.roomPort = roomPort;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/E/Api", ex -> {
            Map<String, String> p = params(ex);
            Object reply;
            synchronized (data) {
                reply = answer(p, host(ex));
            }
            send(ex, "application/json", gson.toJson(reply));
        });
        server.createContext("/h5/", ex -> {
            String html;
            synchronized (data) {
                html = page(ex.getRequestURI().getPath().substring(4), params(ex));
            }
            send(ex, "text/html", html);
        });
        server.createContext("/", ex -> {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(ex.getRequestURI().getPath().hashCode() | 0x404040));
            g.fillRect(0, 0, 48, 48);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream os = ex.getResponseBody()) {
                png.writeTo(os);
            }
        });
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
        }
    }

    // ---- API

    private Object answer(Map<String, String> p, String host) {
        int cmd = (int) num(p.get("cmd"));
        DataSet.User user = data.checkSession(num(p.get("uid")), p.get("sid"));
        boolean needsUser = cmd >= 21000 && cmd != 22007 && cmd != 22009;
        if (needsUser && user == null) {
            return fail("登录已失效，请重新登录");
        }
        Map<String, Object> r = ok();
        switch (cmd) {
            case 20001: {
                DataSet.Config c = data.config();
                r.put("levelList", data.levels());
                r.put("configList", c.configList);
                r.put("mBlackList", c.mBlackList);
                r.put("mWhiteList", c.mWhiteList);
                r.put("singerIcon", c.singerIcon);
                r.put("audioSampleRate", c.audioSampleRate);
                r.put("gameList", c.gameList);
                return r;
            }
            case 20002: {
                DataSet.Room room = data.findRoom((int) num(p.get("roomId")));
                if (room == null) {
                    return fail("房间不存在");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (DataSet.GiftStatus s : room.gifts) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("rid", room.roomId);
                    m.put("id", s.id);
                    m.put("status", s.status);
                    list.add(m);
                }
                r.put("ver", data.gifts().ver);
                r.put("giftList", list);
                return r;
            }
            case 20003:
                r.put("ver", data.gifts().ver);
                r.put("giftList", data.gifts().giftList);
                r.put("sealList", data.gifts().sealList);
                return r;
            case 20005: {
                DataSet.H5 h5 = data.config().h5;
                String base = "http://" + host + ":" + PORT;
                r.put("index", base + h5.index);
                r.put("group", h5.group);
                r.put("superlist", h5.superlist);
                r.put("rank", base + h5.rank);
                r.put("activity", base + h5.activity);
                return r;
            }
            case 20007: {
                List<Map<String, String>> list = new ArrayList<>();
                for (String t : data.config().horns) {
                    Map<String, String> m = new HashMap<>();
                    m.put("title", t);
                    list.add(m);
                }
                r.put("list", list);
                return r;
            }
            case 20009: {
                DataSet.Room room = data.findRoom((int) num(p.get("roomId")));
                if (room == null) {
                    return fail("房间不存在");
                }
                r.put("roomId", room.roomId);
                r.put("roomName", room.name);
                r.put("ip", host);
                r.put("port", String.valueOf(roomPort));
                return r;
            }
            case 20011: {
                List<Map<String, Object>> list = new ArrayList<>();
                for (DataSet.Room room : data.rooms()) {
                    list.add(roomItem(room));
                }
                r.put("list", list);
                return r;
            }
            case 21007:
            case 21009:
            case 21011:
            case 21013: {
                List<Map<String, Object>> list = new ArrayList<>();
                if (cmd == 21007) {
                    for (long id : user.follows) {
                        DataSet.User u = data.findUser(id);
                        if (u != null) {
                            list.add(hostItem(u));
                        }
                    }
                } else if (cmd == 21011) {
                    for (DataSet.Room room : data.rooms()) {
                        if (room.owner == user.userid || room.managers.contains(user.userid)) {
                            list.add(roomItem(room));
                        }
                    }
                } else {
                    for (int id : cmd == 21009 ? user.rooms : user.browsed) {
                        DataSet.Room room = data.findRoom(id);
                        if (room != null) {
                            list.add(roomItem(room));
                        }
                    }
                }
                int page = (int) num(p.get("page")), size = (int) num(p.get("size"));
                if (size > 0) {
                    int from = Math.min(page * size, list.size());
                    list = new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
                }
                r.put("list", list);
                return r;
            }
            case 21015: {
                String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
                List<Map<String, Object>> list = new ArrayList<>();
                for (DataSet.Room room : data.rooms()) {
                    DataSet.User owner = data.findUser(room.owner);
                    if (!keyword.isEmpty() && (room.name.contains(keyword) || keyword.equals(String.valueOf(room.roomId))
                            || owner != null && (owner.nick.contains(keyword) || keyword.equals(String.valueOf(owner.userid))))) {
                        list.add(roomItem(room));
                    }
                }
                r.put("list", list);
                return r;
            }
            case 21017: {
                DataSet.Report report = new DataSet.Report();
                report.reporter = user.userid;
                report.userid = num(p.get("userId"));
                report.reason = p.get("reason");
                report.msg = p.get("msg");
                if (report.reason == null || report.reason.isEmpty()) {
                    return fail("请选择举报原因");
                }
                data.addReport(report);
                r.put("msg", "举报已提交");
                return r;
            }
            case 21019: {
                int roomId = (int) num(p.get("roomId"));
                if (data.findRoom(roomId) == null) {
                    return fail("房间不存在");
                }
                if (!user.rooms.contains(roomId)) {
                    user.rooms.add(roomId);
                }
                r.put("msg", "关注成功");
                return r;
            }
            case 22001:
                r.put("phone", user.phone);
                return r;
            case 22003: {
                String phone = p.get("phone");
                if (!isPhone(phone)) {
                    return fail("手机号格式不正确");
                }
                if (!phone.equals(user.phone) && data.usersWithPhone(phone).size() >= 10) {
                    return fail("该手机号绑定的账号已达10个");
                }
                data.sendCode(phone);
                r.put("msg", "验证码已发送");
                return r;
            }
            case 22005: {
                String phone = p.get("phone");
                if (!data.useCode(phone, p.get("code"))) {
                    return fail("验证码错误");
                }
                if (!phone.equals(user.phone) && data.usersWithPhone(phone).size() >= 10) {
                    return fail("该手机号绑定的账号已达10个");
                }
                user.phone = phone;
                r.put("msg", "绑定成功");
                return r;
            }
            case 22007: {
                String phone = p.get("phone");
                if (!isPhone(phone)) {
                    return fail("手机号格式不正确");
                }
                if (data.usersWithPhone(phone).isEmpty()) {
                    return fail("该手机号未绑定账号");
                }
                data.sendCode(phone);
                r.put("msg", "验证码已发送");
                return r;
            }
            case 22009: {
                String phone = p.get("phone"), password = p.get("password");
                if (password == null || password.isEmpty()) {
                    return fail("密码不能为空");
                }
                if (!data.useCode(phone, p.get("code"))) {
                    return fail("验证码错误");
                }
                // Every account bound to the phone gets the new password.
                for (DataSet.User u : data.usersWithPhone(phone)) {
                    data.setPassword(u, DataSet.md5(password));
                }
                r.put("msg", "密码重置成功");
                return r;
            }
            case 22011:
                if (user.phone.isEmpty()) {
                    return fail("请先绑定手机");
                }
                if (!user.phone.equals(p.get("phone"))) {
                    return fail("手机号与绑定的手机号不一致");
                }
                data.sendCode(user.phone);
                r.put("msg", "验证码已发送");
                return r;
            case 22013: {
                String password = p.get("password");
                if (password == null || password.isEmpty()) {
                    return fail("密码不能为空");
                }
                if (!data.useCode(user.phone, p.get("code"))) {
                    return fail("验证码错误");
                }
                data.setPassword(user, password);
                r.put("msg", "密码重置成功");
                return r;
            }
            default:
                return fail("未知命令 " + p.get("cmd"));
        }
    }

    /** A followed host: the user and the first room he owns. */
    private Map<String, Object> hostItem(DataSet.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", u.userid);
        m.put("unickname", u.nick);
        m.put("headpicurl", u.headUrl);
        m.put("level", u.level);
        for (DataSet.Room room : data.rooms()) {
            if (room.owner == u.userid) {
                m.put("roomId", room.roomId);
                m.put("roomName", room.name);
                m.put("roomPic", room.pic);
                break;
            }
        }
        return m;
    }

    /** A room and its owner. */
    private Map<String, Object> roomItem(DataSet.Room room) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roomId", room.roomId);
        m.put("roomName", room.name);
        m.put("roomPic", room.pic);
        DataSet.User owner = data.findUser(room.owner);
        if (owner != null) {
            m.put("userid", owner.userid);
            m.put("unickname", owner.nick);
            m.put("headpicurl", owner.headUrl);
            m.put("level", owner.level);
        }
        return m;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static Map<String, Object> ok() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 0);
        r.put("msg", "成功");
        return r;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", -1);
        r.put("msg", msg);
        return r;
    }

    // ---- H5 pages

    /**
     * index: the rooms of the group {key} (1 all, 2 open, 3 with password), each a link
     * ylsp://enterRoom?roomId=N; rank: the users ranked by board {key} (1 money, 2 level,
     * 3 followers); any other page: its name and the user of uid.
     */
    private String page(String name, Map<String, String> p) {
        int key = (int) num(p.get("key"));
        StringBuilder body = new StringBuilder();
        String title = name;
        if (name.equals("index")) {
            title = title(data.config().h5.group, key, "首页");
            for (DataSet.Room room : data.rooms()) {
                boolean locked = !room.password.isEmpty();
                if (key <= 1 || key == 2 && !locked || key == 3 && locked) {
                    body.append("<li><a href=\"ylsp://enterRoom?roomId=").append(room.roomId).append("\">")
                            .append(esc(room.name)).append("(").append(room.roomId).append(")")
                            .append(locked ? " (加密)" : "").append("</a></li>");
                }
            }
        } else if (name.equals("rank")) {
            title = title(data.config().h5.superlist, key, "排行榜");
            List<DataSet.User> users = data.users();
            Map<Long, Integer> fans = new HashMap<>();
            for (DataSet.User u : users) {
                for (long id : u.follows) {
                    fans.merge(id, 1, Integer::sum);
                }
            }
            Comparator<DataSet.User> by = key == 2 ? Comparator.comparingLong(u -> u.level)
                    : key == 3 ? Comparator.comparingLong(u -> fans.getOrDefault(u.userid, 0))
                    : Comparator.comparingLong(u -> u.money);
            users.sort(by.reversed());
            for (DataSet.User u : users) {
                long value = key == 2 ? u.level : key == 3 ? fans.getOrDefault(u.userid, 0) : u.money;
                body.append("<li>").append(esc(u.nick)).append("(").append(u.userid).append(") ")
                        .append(value).append("</li>");
            }
        } else {
            DataSet.User u = data.findUser(num(p.get("uid")));
            if (u != null) {
                body.append("<li>").append(esc(u.nick)).append("(").append(u.userid).append(") 金币 ")
                        .append(u.money).append("</li>");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>"
                + "<body><h3>" + esc(title) + "</h3><ul>" + body + "</ul></body></html>";
    }

    private static String title(List<DataSet.Group> groups, int key, String def) {
        for (DataSet.Group g : groups) {
            if (g.key == key) {
                return g.title;
            }
        }
        return def;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- HTTP plumbing

    /** Query and form-body parameters. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        parse(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parse(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    /** The host the request was sent to (Host header without the port). */
    private static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null || h.isEmpty()) {
            return ex.getLocalAddress().getAddress().getHostAddress();
        }
        int end = h.startsWith("[") ? h.indexOf(']') + 1 : h.indexOf(':');
        return end > 0 ? h.substring(0, end) : h;
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static long num(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
