package com.tallevia.ylsp;

import static com.tallevia.ylsp.AppTestSupport.await;
import static com.tallevia.ylsp.MainScreenTest.app;
import static com.tallevia.ylsp.MainScreenTest.data;
import static com.tallevia.ylsp.MainScreenTest.me;
import static com.tallevia.ylsp.MainScreenTest.startMain;
import static com.tallevia.ylsp.MainScreenTest.text;
import static com.tallevia.ylsp.MainScreenTest.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.activity.MainActivity;
import com.tallevia.ylsp.socket.LoginSocketUtil;
import com.tallevia.ylsp.socket.RoomSocketUtil;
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.server.DataSet;

/**
 * J19, J27, J28: the live room entered from the main screen, against the stand-in room server; then
 * the room socket's rules (password, rejoin after a drop, heartbeat, leave seen by others).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    private final MainScreenTest main = new MainScreenTest();

    @After
    public void tearDown() throws Exception {
        main.tearDown();
    }

    /** Another client of the room server, logged in as userid with session sid (room protocol framing). */
    static final class Peer implements AutoCloseable {
        final long userid;
        final String sid;
        final Socket socket;
        final DataInputStream in;

        Peer(long userid, String sid) throws IOException {
            this.userid = userid;
            this.sid = sid;
            socket = new Socket("127.0.0.1", 21550);
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
        }

        /** A user of the data set with a new session. */
        static Peer as(long userid) throws Exception {
            DataSet.User u = data().findUser(userid);
            return new Peer(userid, data().newSession(u));
        }

        Peer send(int cmd, ByteBuffer body) throws IOException {
            byte[] b = new byte[body.position()];
            body.flip();
            body.get(b);
            ByteBuffer p = ByteBuffer.allocate(4 + 65 + b.length).order(ByteOrder.LITTLE_ENDIAN);
            p.putInt(p.capacity()).putInt(cmd).putInt(0).putInt(0).putInt(b.length).putLong(userid);
            byte[] cguid = new byte[33];
            byte[] s = sid.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(s, 0, cguid, 0, s.length);
            p.put(cguid).putInt(0).putInt(0).put(b);
            socket.getOutputStream().write(p.array());
            return this;
        }

        static ByteBuffer body() {
            return ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        }

        /** 5003 into the room without password; waits for the own 5004. */
        Peer join(int roomId) throws IOException {
            send(5003, body().putInt(roomId).putInt(1).putLong(userid).putShort((short) 0).putInt(0).put(new byte[32 + 33 + 32]));
            while (next(5004).getLong(4) != userid) {
                // another user's join
            }
            return this;
        }

        /** The body of the next packet of cmd, skipping others. */
        ByteBuffer next(int cmd) throws IOException {
            while (true) {
                byte[] b = new byte[Integer.reverseBytes(in.readInt()) - 4];
                in.readFully(b);
                ByteBuffer p = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
                if (p.getInt(0) == cmd) {
                    return ByteBuffer.wrap(b, 65, b.length - 65).slice().order(ByteOrder.LITTLE_ENDIAN);
                }
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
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

    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The pager page that shows the room (its name line ends with "(roomId)"). */
    static View page(LivePlay2Activity room, int roomId) {
        VerticalViewPager2 vp = room.findViewById(R.id.vp);
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (text(vp.getChildAt(i), R.id.tv_room_name).endsWith("(" + roomId + ")")) return vp.getChildAt(i);
        }
        return null;
    }

    @Test
    public void j19_enterShowsRoomSwitchesByPagerAndLeaves() throws Exception {
        DataSet.User u = data().findUser(10001);
        List<Integer> browsed = new ArrayList<>(u.browsed);
        try (Peer owner = Peer.as(10002).join(8001)) {
            ActivityController<LivePlay2Activity> room = enter(startMain(10001), 8001);
            await("in room 8001", () -> joined(room, 8001) && page(room.get(), 8001) != null
                    && text(page(room.get(), 8001), R.id.tv_room_users).startsWith("在线用户(2)"));
            View page = page(room.get(), 8001);
            assertEquals("欢乐歌友会(8001)", text(page, R.id.tv_room_name));
            assertEquals(app().getString(R.string.room_joined), text(page, R.id.tv_room_state));
            assertTrue(text(page, R.id.tv_room_users).contains("歌手小红") && text(page, R.id.tv_room_users).contains("小明"));
            assertEquals(10001, owner.next(5004).getLong(4));
            await("entered room told to the login server", () -> u.browsed.get(0) == 8001);

            VerticalViewPager2 vp = room.get().findViewById(R.id.vp);
            await("room pages", () -> vp.getAdapter().getCount() == data().rooms().size());
            vp.setCurrentItem(vp.getCurrentItem() + 1);
            assertEquals(10001, owner.next(5002).getLong(4));
            await("in room 8002", () -> joined(room, 8002) && page(room.get(), 8002) != null
                    && text(page(room.get(), 8002), R.id.tv_room_state).equals(app().getString(R.string.room_joined)));
            assertEquals("深夜电台(8002)", text(page(room.get(), 8002), R.id.tv_room_name));
            await("room 8002 told to the login server", () -> u.browsed.get(0) == 8002);

            room.get().onBackPressed();
            assertTrue(room.get().isFinishing());
            assertEquals(null, room.get().getRoomSocketUtil());
        } finally {
            synchronized (data()) {
                u.browsed.clear();
                u.browsed.addAll(browsed);
            }
        }
    }

    @Test
    public void j27_backStopsVideoFrontResumesAndReconnectsLostSockets() throws Exception {
        try (Peer owner = Peer.as(10002).join(8001)) {
            ActivityController<LivePlay2Activity> room = enter(startMain(0), 8001);
            Object av = field(room.get(), "avModule");
            await("owner's video", () -> joined(room, 8001) && (int) field(av, "userid1") == 10002);

            room.pause().stop();
            assertFalse(app().isFront());
            assertTrue((boolean) field(av, "isAllVideoStop"));
            RoomSocketUtil socket = room.get().getRoomSocketUtil();
            DataSet.User u = data().findUser(me().getUserid());
            u.heartbeatRoom = 0;
            try (Peer again = new Peer(me().getUserid(), me().getCguid()).join(8002)) {
                await("room connection dropped", () -> socket.getSocket() == null);
                room.start().resume();
                assertFalse((boolean) field(av, "isAllVideoStop"));
                await("room rejoined", () -> socket.getSocket() != null && u.heartbeatRoom == 8001);
            }

            room.pause().stop();
            LoginSocketUtil login = LoginSocketUtil.getInstance(app());
            String session = me().getCguid();
            login.getSocket().close();
            await("login connection dropped", () -> login.getSocket() == null);
            room.start().resume();
            await("logged in again", () -> login.getSocket() != null && !session.equals(me().getCguid()));
        }
    }

    @Test
    public void j28_mediaCallsFollowTheRoomsOwner() throws Exception {
        Peer owner = Peer.as(10002).join(8001);
        ActivityController<LivePlay2Activity> room = enter(startMain(0), 8001);
        Object av = field(room.get(), "avModule");
        await("media session and owner's stream", () -> joined(room, 8001) && (boolean) field(av, "isConn") && (int) field(av, "userid1") == 10002);
        owner.close();
        await("owner's stream stopped", () -> (int) field(av, "userid1") == 0);
        room.get().onBackPressed();
        assertFalse((boolean) field(av, "isConn"));
    }

    /** 5999 -1000 asks for the password; 5003 carries it; after a drop, 5062 rejoins with it and the heartbeat starts again. */
    @Test
    public void passwordRoomAsksAndRejoinsWithItAfterDrop() throws Exception {
        ActivityController<LivePlay2Activity> room = enter(startMain(0), 8003);
        AlertDialog wrong = password("1234", null);
        AlertDialog right = password("8888", wrong);
        await("in room 8003", () -> joined(room, 8003));
        DataSet.User u = data().findUser(me().getUserid());
        await("heartbeat", () -> u.heartbeatRoom == 8003);

        u.heartbeatRoom = 0;
        RoomSocketUtil socket = room.get().getRoomSocketUtil();
        try (Peer again = new Peer(me().getUserid(), me().getCguid()).join(8001)) {
            await("rejoined with 5062", () -> socket.isReconnect() && u.heartbeatRoom == 8003);
        }
        assertSame(right, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(joined(room, 8003));
    }

    /** Waits for a password dialog newer than last, types the password and confirms. */
    static AlertDialog password(String pwd, AlertDialog last) {
        await("password dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != last && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(last, dialog);
        assertEquals(app().getString(R.string.room_pwd_title), shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(pwd);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }
}
