/*
 * Opens the live room from the main screen against the room server on port 21550, with other users
 * joined through raw Peer sockets. Peers see the app's joins and leaves as 5004 and 5002 packets.
 * The tests read the room screen's pages, its socket object and private media fields through
 * reflection. They force connection drops by joining a second time with the same user and session,
 * then check that resuming brings the room back. Each test gets a fresh bus first and shares
 * MainScreenTest's teardown.
 */
package com.tallevia.ylsp;

import static com.tallevia.ylsp.AppTestSupport.await;
import static com.tallevia.ylsp.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.tallevia.ylsp.activity.*;
import com.tallevia.ylsp.socket.*;
import com.tallevia.ylsp.utils.BaseConfigUtil;
import com.tallevia.ylsp.views.VerticalViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.*;
import java.util.*;

import stubs.server.DataSet;

/**
 * The live room entered from the main screen, against the stand-in room server;
 * then the room socket's rules (password, rejoin after a drop, heartbeat, leave seen by others).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    @org.junit.Before
    public void freshBus() {
        AppTestSupport.resetBus();
    }

    @After
    public void tearDown() throws Exception {
        new MainScreenTest().tearDown();
    }

    /** Another client in a room of the room server (framing: LE length, 65-byte header, body). */
    static final class Peer extends Socket {
        final long userid;
        final DataInputStream in;

        /** Joins (5003, no password) as userid with session sid; waits for the own 5004. */
        Peer(long userid, String sid, int roomId) throws IOException {
            super("127.0.0.1", 21550);
            this.userid = userid;
            setSoTimeout(10000);
            in = new DataInputStream(getInputStream());
            ByteBuffer p = ByteBuffer.allocate(4 + 65 + 119).order(ByteOrder.LITTLE_ENDIAN);
            p.putInt(p.capacity()).putInt(5003).putInt(0).putInt(0).putInt(119).putLong(userid).put(Arrays.copyOf(sid.getBytes(), 33));
            // The body is the room id, an int 1 and the userid again.
            p.putInt(0).putInt(0).putInt(roomId).putInt(1).putLong(userid);
            getOutputStream().write(p.array());
            while (next(5004) != userid) {
                // another user's join
            }
        }

        /** A user of the data set, with a new session. */
        static Peer join(long userid, int roomId) throws IOException {
            return new Peer(userid, data().newSession(data().findUser(userid)), roomId);
        }

        /** The user of the next packet cmd (5002 or 5004: the id after the room id), skipping others. */
        long next(int cmd) throws IOException {
            // Reads frames until one has cmd and returns the long right after the body's leading
            // room id int. Other frames are dropped, so a missed cmd blocks until the 10-second
            // timeout.
            while (true) {
                byte[] b = new byte[Integer.reverseBytes(in.readInt()) - 4];
                in.readFully(b);
                ByteBuffer p = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
                if (p.getInt(0) == cmd) return p.getLong(65 + 4);
            }
        }
    }

    /** Opens the room as the app does (BaseConfigUtil.toLivePlayActivity); the main screen goes behind it. */
    static ActivityController<LivePlay2Activity> enter(ActivityController<MainActivity> main, int roomId) throws Exception {
        BaseConfigUtil.toLivePlayActivity(main.get(), roomId, 0);
        main.pause();
        ActivityController<LivePlay2Activity> room = track(Robolectric.buildActivity(LivePlay2Activity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup());
        main.stop();
        return room;
    }

    static boolean joined(ActivityController<LivePlay2Activity> room, int roomId) {
        return room.get().getRoomBaseBean().getRoomId() == roomId && room.get().getRoomBaseBean().hasThisUser(me().getUserid());
    }

    /**
     * Reads a private field declared on the object's own class, not inherited ones. A missing
     * field fails the test with an AssertionError.
     */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The room's pager page: its name, state and users (empty until the page is made). */
    static String page(ActivityController<LivePlay2Activity> room, int roomId) {
        VerticalViewPager2 vp = room.get().findViewById(R.id.vp);
        for (int i = 0; i < vp.getChildCount(); i++) {
            View p = vp.getChildAt(i);
            if (text(p, R.id.tv_room_name).endsWith("(" + roomId + ")")) {
                return text(p, R.id.tv_room_name) + " " + text(p, R.id.tv_room_state) + " " + text(p, R.id.tv_room_users).replace('\n', ' ');
            }
        }
        return "";
    }

    @Test
    public void enterShowsRoomSwitchesByPagerAndLeaves() throws Exception {
        DataSet.User u = data().findUser(10001);
        // The user's browsed list is copied up front and restored in finally, under the data set's
        // lock, because entering rooms changes it on the server.
        List<Integer> browsed = new ArrayList<>(u.browsed);
        try (Peer owner = Peer.join(10002, 8001)) {
            ActivityController<LivePlay2Activity> room = enter(startMain(10001), 8001);
            String joined = app().getString(R.string.room_joined);
            await("in room 8001", () -> page(room, 8001).startsWith("欢乐歌友会(8001) " + joined + " 在线用户(2):"));
            assertTrue(page(room, 8001).contains(" 歌手小红") && page(room, 8001).contains(" 小明"));
            // The owner sees the app user join (5004) and later leave (5002) when the pager moves
            // one page to room 8002.
            assertEquals(10001, owner.next(5004));
            await("room told to the login server (1065)", () -> u.browsed.get(0) == 8001);

            VerticalViewPager2 vp = room.get().findViewById(R.id.vp);
            await("room pages", () -> vp.getAdapter().getCount() == data().rooms().size());
            vp.setCurrentItem(vp.getCurrentItem() + 1);
            assertEquals(10001, owner.next(5002));
            await("in room 8002", () -> joined(room, 8002) && page(room, 8002).startsWith("深夜电台(8002) " + joined));
            await("room told to the login server (1065)", () -> u.browsed.get(0) == 8002);

            // Back finishes the room and releases its room socket.
            room.get().onBackPressed();
            assertTrue(room.get().isFinishing());
            assertNull(room.get().getRoomSocketUtil());
        } finally {
            synchronized (data()) {
                u.browsed.clear();
                u.browsed.addAll(browsed);
            }
        }
    }

    @Test
    public void backStopsVideoFrontResumesAndReconnectsLostSockets() throws Exception {
        try (Peer owner = Peer.join(10002, 8001)) {
            ActivityController<LivePlay2Activity> room = enter(startMain(0), 8001);
            Object av = field(room.get(), "avModule");
            // userid1 is the stream the media module plays; here it is the owner's, 10002.
            await("owner's video", () -> joined(room, 8001) && (int) field(av, "userid1") == 10002);

            // Stopping the room marks the app as not in front and stops all video.
            room.pause().stop();
            assertFalse(app().isFront());
            assertTrue((boolean) field(av, "isAllVideoStop"));
            RoomSocketUtil socket = room.get().getRoomSocketUtil();
            DataSet.User u = data().findUser(me().getUserid());
            // Clearing heartbeatRoom makes the later wait see a fresh heartbeat from the rejoin,
            // not an old one.
            u.heartbeatRoom = 0;
            // A second join by the same user and session in room 8002 makes the server drop the
            // app's room connection.
            try (Peer sameUser = new Peer(me().getUserid(), me().getCguid(), 8002)) {
                await("room connection dropped", () -> socket.getSocket() == null);
                room.restart().resume();
                assertFalse((boolean) field(av, "isAllVideoStop"));
                await("room rejoined", () -> socket.getSocket() != null && u.heartbeatRoom == 8001);
            }
        }
    }

    /** The login again keeps the session, so the room's rejoin beside it holds, every time. */
    @Test
    public void frontAfterBothConnectionsDroppedRejoinsTheSameRoom() throws Exception {
        // Runs three times: each round drops both the room and the login connections while the
        // room is stopped. Resuming must log in again with the same session and rejoin room 8001
        // each time.
        ActivityController<LivePlay2Activity> room = enter(startMain(0), 8001);
        await("in room 8001", () -> joined(room, 8001));
        DataSet.User u = data().findUser(me().getUserid());
        LoginSocketUtil login = LoginSocketUtil.getInstance(app());
        String session = me().getCguid();
        for (int i = 0; i < 3; i++) {
            room.pause().stop();
            RoomSocketUtil socket = room.get().getRoomSocketUtil();
            u.heartbeatRoom = 0;
            try (Peer sameUser = new Peer(me().getUserid(), session, 8002)) {
                login.getSocket().close();
                await("both connections dropped", () -> socket.getSocket() == null && login.getSocket() == null);
                room.restart().resume();
                await("back in room 8001", () -> login.getSocket() != null && socket.getSocket() != null && u.heartbeatRoom == 8001);
            }
            assertEquals(session, me().getCguid());
            assertTrue(joined(room, 8001));
        }
    }

    @Test
    public void mediaCallsFollowTheRoomsOwner() throws Exception {
        try (Peer owner = Peer.join(10002, 8001)) {
            ActivityController<LivePlay2Activity> room = enter(startMain(0), 8001);
            Object av = field(room.get(), "avModule");
            await("media session, owner's stream", () -> joined(room, 8001) && (boolean) field(av, "isConn") && (int) field(av, "userid1") == 10002);
            owner.close();
            await("owner's stream stopped", () -> (int) field(av, "userid1") == 0);
            room.get().onBackPressed();
            assertFalse((boolean) field(av, "isConn"));
        }
    }

    /** 5999 -1000 asks for the password, 5003 carries it; after a drop 5062 rejoins with it and the heartbeat (5044) restarts. */
    @Test
    public void passwordRoomAsksAndRejoinsWithItAfterDrop() throws Exception {
        ActivityController<LivePlay2Activity> room = enter(startMain(0), 8003);
        // The first dialog gets 1234 and the second, a different dialog, gets 8888. Only after
        // that is the room joined.
        AlertDialog right = password("8888", password("1234", null));
        await("in room 8003", () -> joined(room, 8003));
        DataSet.User u = data().findUser(me().getUserid());
        await("heartbeat", () -> u.heartbeatRoom == 8003);

        u.heartbeatRoom = 0;
        RoomSocketUtil socket = room.get().getRoomSocketUtil();
        // After the drop, the room reconnects with 5062 and starts the heartbeat again. No new
        // password dialog appears, since the latest one is still the second.
        try (Peer sameUser = new Peer(me().getUserid(), me().getCguid(), 8001)) {
            await("rejoined with 5062", () -> socket.isReconnect() && u.heartbeatRoom == 8003);
        }
        assertSame(right, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(joined(room, 8003));
    }

    /** Waits for a password dialog other than last, types the password and confirms. */
    static AlertDialog password(String pwd, AlertDialog last) {
        await("password dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != last && ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.room_pwd_title), shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(pwd);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }
}
