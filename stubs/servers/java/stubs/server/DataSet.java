package stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stands in for the service's database: the users, rooms, gifts, levels and config that the
 * stand-in servers (API, login, room) share, read from stubs/servers/data/*.json. Every method is
 * synchronized on the data set; code that reads or changes several fields of a user or room
 * together holds the same lock (synchronized (dataSet) {...}).
 */
public class DataSet {

    public static class User {
        public long userid;
        public String nick;
        /** MD5 (lower-case hex) of the password; the data file holds the plain one. */
        public String password;
        public int level;
        public long money;
        public String headUrl = "";
        public String phone = "";
        /** Followed hosts (user ids), followed rooms, recently browsed rooms (newest first). */
        public List<Long> follows = new ArrayList<>();
        public List<Integer> rooms = new ArrayList<>();
        public List<Integer> browsed = new ArrayList<>();
        /** The user's package: gifts he owns, to send without paying. */
        public List<Item> items = new ArrayList<>();
        /** The price of the gifts he paid for, toward his next wealth level. */
        public long giftSum;
        /** Lucky gifts he sent (each n-th one wins). */
        public transient int luckySends;
        /** Session id (cguid) of the last login, null before. */
        public transient String sid;
        /** Room of the last heartbeat (5044) the room server got from this user, 0 before. */
        public transient int heartbeatRoom;
    }

    /** A package item: nid (a gift id), how many, and the room it is for (0 = any room). */
    public static class Item {
        public int nid;
        public int num;
        public int roomId;
    }

    /** A report of a user, kept with the reporter's id. */
    public static class Report {
        public long reporter;
        public long userid;
        public String reason;
        public String msg;
    }

    public static class Room {
        public int roomId;
        public String name;
        public String pic = "";
        public long owner;
        public List<Long> managers = new ArrayList<>();
        /** Empty: no password. */
        public String password = "";
        /** This room's gift statuses that differ from the catalog. */
        public List<GiftStatus> gifts = new ArrayList<>();
    }

    public static class GiftStatus {
        public int id;
        public int status;
    }

    public static class Gift {
        public int id;
        public String name;
        public String pic_thumb;
        public String pic_original;
        public int price;
        public int ctype;
        public int flag;
        public int status;
        public int ssort;
        public int sort;
        public int sendMax;
        /** A lucky gift: each n-th one a user sends wins (see RoomServer). */
        public boolean lucky;
    }

    public static class Gifts {
        public int ver;
        public List<Gift> giftList = new ArrayList<>();
        public List<Gift> sealList = new ArrayList<>();
    }

    public static class Level {
        public int type;
        public int level;
        public String name;
        public String pic;
        public long max;
    }

    public static class Group {
        public int key;
        public String title;
    }

    public static class H5 {
        public String index;
        public List<Group> group;
        public List<Group> superlist;
        public String rank;
        public String activity;
    }

    public static class Config {
        public Map<String, String> configList;
        public List<String> mBlackList;
        public List<String> mWhiteList;
        public String singerIcon;
        public Integer audioSampleRate;
        public List<String> gameList;
        public List<String> horns;
        public H5 h5;
    }

    private final List<User> users;
    private final List<Room> rooms;
    private final Gifts gifts;
    private final List<Level> levels;
    private final Config config;
    /** Verification codes sent, by phone. */
    private final Map<String, String> codes = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private final Random random = new Random();

    private DataSet(List<User> users, List<Room> rooms, Gifts gifts, List<Level> levels, Config config) {
        this.users = users;
        this.rooms = rooms;
        this.gifts = gifts;
        this.levels = levels;
        this.config = config;
    }

    /**
     * stubs/servers/data of the working directory, or the folder in system property ylsp.data.
     */
    public static DataSet load() throws IOException {
        return load(new File(System.getProperty("ylsp.data", "stubs/servers/data")));
    }

    public static DataSet load(File dir) throws IOException {
        Gson gson = new Gson();
        List<User> users = gson.fromJson(read(dir, "users.json"), new TypeToken<List<User>>() {}.getType());
        for (User u : users) {
            u.password = md5(u.password);
        }
        List<Room> rooms = gson.fromJson(read(dir, "rooms.json"), new TypeToken<List<Room>>() {}.getType());
        Gifts gifts = gson.fromJson(read(dir, "gifts.json"), Gifts.class);
        List<Level> levels = gson.fromJson(read(dir, "levels.json"), new TypeToken<List<Level>>() {}.getType());
        Config config = gson.fromJson(read(dir, "config.json"), Config.class);
        return new DataSet(users, rooms, gifts, levels, config);
    }

    private static String read(File dir, String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- users

    /** A new user with the next free id, level 1 and no money. */
    public synchronized User createUser(String nick, String passwordMd5) {
        long id = 10000;
        for (User u : users) {
            id = Math.max(id, u.userid);
        }
        User user = new User();
        user.userid = id + 1;
        user.nick = nick;
        user.password = passwordMd5 == null ? "" : passwordMd5.toLowerCase();
        user.level = 1;
        users.add(user);
        return user;
    }

    public synchronized User findUser(long userid) {
        for (User u : users) {
            if (u.userid == userid) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    public synchronized boolean checkPassword(long userid, String passwordMd5) {
        User u = findUser(userid);
        return u != null && passwordMd5 != null && u.password.equalsIgnoreCase(passwordMd5);
    }

    public synchronized void setPassword(User user, String passwordMd5) {
        user.password = passwordMd5.toLowerCase();
    }

    /** Starts a session for the user and returns its id (32 hex chars). */
    public synchronized String newSession(User user) {
        user.sid = UUID.randomUUID().toString().replace("-", "");
        return user.sid;
    }

    /** The user whose current session this is, or null. */
    public synchronized User checkSession(long userid, String sid) {
        User u = findUser(userid);
        return u != null && u.sid != null && u.sid.equals(sid) ? u : null;
    }

    public synchronized List<User> usersWithPhone(String phone) {
        List<User> list = new ArrayList<>();
        for (User u : users) {
            if (phone != null && phone.equals(u.phone)) {
                list.add(u);
            }
        }
        return list;
    }

    /** Puts the room first in the user's recently browsed list (at most 20). */
    public synchronized void addBrowsed(User user, int roomId) {
        user.browsed.remove(Integer.valueOf(roomId));
        user.browsed.add(0, roomId);
        while (user.browsed.size() > 20) {
            user.browsed.remove(user.browsed.size() - 1);
        }
    }

    // ---- verification codes (the stand-in's "SMS" is a line on standard output)

    /** Makes a new 6-digit code for the phone, keeps it and "sends" it. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[sms] " + phone + ": " + code);
        return code;
    }

    /** The code last sent to the phone, or null. */
    public synchronized String codeOf(String phone) {
        return codes.get(phone);
    }

    /** True and the code used up when it is the one sent to the phone. */
    public synchronized boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    // ---- rooms, gifts, levels, config

    public synchronized Room findRoom(int roomId) {
        for (Room r : rooms) {
            if (r.roomId == roomId) {
                return r;
            }
        }
        return null;
    }

    public synchronized List<Room> rooms() {
        return new ArrayList<>(rooms);
    }

    public synchronized Gifts gifts() {
        return gifts;
    }

    public synchronized Gift findGift(int id) {
        for (Gift g : gifts.giftList) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    public synchronized List<Level> levels() {
        return levels;
    }

    /** The user's package item nid that can be sent in the room, or null. */
    public synchronized Item findItem(User user, int nid, int roomId) {
        for (Item i : user.items) {
            if (i.nid == nid && (i.roomId == 0 || i.roomId == roomId)) {
                return i;
            }
        }
        return null;
    }

    public synchronized void addReport(Report report) {
        reports.add(report);
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized Config config() {
        return config;
    }
}
