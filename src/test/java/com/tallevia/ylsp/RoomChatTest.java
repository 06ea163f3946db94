/*
 * Tests the live room's chat panes, horns, audience list and room dialogs under Robolectric,
 * starting from the app's main screen. Before each test, setup starts the stub servers and the
 * main activity, then waits for login and the level table. Each test then calls enter to open room
 * 8001 with a chosen balance. Other users are plain sockets that join the room and write binary
 * frames, so their chat, horns and level-ups reach the app as server pushes. Assertions read
 * adapter rows, toasts, dialogs and popup windows, and teardown closes every peer socket before
 * destroying the room and logging out.
 */
package com.tallevia.ylsp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.fragment.app.DialogFragment;

import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.activity.MainActivity;
import com.tallevia.ylsp.bean.ChatMsgBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.DataSet;
import stubs.server.StubServers;

/** Public chat, horns, the audience list and room dialogs: from the app's start, in room 8001. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {
    /**
     * Shared server data: tests create users, set balances and read stored reports through it.
     */
    private StubServers servers;
    private UserInfoBean me;
    /**
     * Null until enter runs, so teardown only tears down a room that was opened.
     */
    private ActivityController<LivePlay2Activity> room;
    /**
     * The room activity from room.get(), which the helpers search for views and fragments; enter
     * must run before any of them.
     */
    private LivePlay2Activity a;
    /**
     * Every socket opened by peer is added here so teardown can close it, including sockets a test
     * already closed.
     */
    private final List<Socket> peers = new ArrayList<>();

    /**
     * Kept so the horn-link test can read the next activity this screen started.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void start() throws Exception {
        servers = AppTestSupport.servers();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        me = JiuJiuLiveApplication.getInstance().getUserInfoBean();
        // Login runs in the background, so the test polls until the user id is positive.
        AppTestSupport.await("login", () -> me.getUserid() > 0);
        // Room rows and the audience list show level icons, so the level table must be loaded
        // before any room opens.
        AppTestSupport.await("levels", () -> JiuJiuLiveApplication.getInstance().getLevelInfoListBean() != null);
    }

    /**
     * Sets the balance in the server's user record before the activity starts, so the room opens
     * with that amount.
     */
    private void enter(long money) {
        servers.data.findUser(me.getUserid()).money = money;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlay2Activity.class)
                .putExtra("roomId", 8001).putExtra("hidden", 0);
        room = Robolectric.buildActivity(LivePlay2Activity.class, intent).setup();
        a = room.get();
        // setup returns before the room server's join answer arrives; waiting until the user
        // appears in the room's user list keeps later sends and rows from racing the join.
        AppTestSupport.await("joined", () -> a.getRoomBaseBean().hasThisUser(me.getUserid()));
    }

    @After
    public void stop() throws IOException {
        // Resets the app's event bus so subscribers from this test's activities do not receive the
        // next test's events.
        AppTestSupport.resetBus();
        for (Socket s : peers) s.close();
        // Closed after the peers so the room server drops their sessions first; the reverse order
        // is pause, stop, destroy, as Android runs it.
        if (room != null) room.pause().stop().destroy();
        AppTestSupport.logout();
    }

    // ---- public chat

    @Test
    public void publicChatShowsSentAndReceivedChatAndEnterLeave() throws Exception {
        enter(0);
        DataSet.User other = servers.data.createUser("路人甲", null);
        // Joining as a second session makes the server push an entry, which appears as a "进入房间"
        // row.
        Socket peer = peer(other);
        AppTestSupport.await("enter row", () -> chatRows().contains("路人甲 进入房间"));

        send("大家好");
        AppTestSupport.await("own chat", () -> chatRows().contains(me.getUnickName() + " 大家好"));
        // A zeroed 33-byte cguid is enough for a peer's frames after its join; only the join frame
        // carries the session id.
        frame(peer, other.userid, new byte[33], 5015, chatBody(other.userid, "你好呀"));
        AppTestSupport.await("peer chat", () -> chatRows().contains("路人甲 你好呀"));
        // Closing the socket ends that session, and the server's leave notice adds the "离开房间" row.
        peer.close();
        AppTestSupport.await("leave row", () -> chatRows().contains("路人甲 离开房间"));
    }

    /** A private row between two others shows the receiver's level icon beside his name. */
    @Test
    public void privateRowShowsTheReceiversLevel() throws Exception {
        enter(0);
        DataSet.User from = servers.data.createUser("路人甲", null);
        DataSet.User to = servers.data.createUser("路人乙", null);
        Socket peer = peer(from);
        peer(to);
        // Three users means both peers' joins have arrived; sending earlier could reach the app
        // before it knows the receiver.
        AppTestSupport.await("peers", () -> a.getRoomBaseBean().getUserList().size() == 3);
        // Same as public chat except the to field carries 路人乙's id, which makes it a private row
        // between two other users.
        frame(peer, from.userid, new byte[33], 5015, chatBody(from.userid, to.userid, "悄悄话"));
        AppTestSupport.await("private row", () -> chatRows().contains("路人甲 悄悄话"));
        ListView chat = chatList(R.id.fl_public_chat);
        // The row view is built from the adapter directly, so it exists even if the list has not
        // laid it out.
        View row = chat.getAdapter().getView(chatRows().indexOf("路人甲 悄悄话"), null, chat);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_level2).getVisibility());
    }

    @Test
    public void chatSendChecksEmptyBanNoticeRightsAndSize() {
        enter(0);
        // Whitespace only counts as empty, so the content is checked after trimming.
        send("   ");
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        // 450 ASCII characters encode to 450 UTF-8 bytes, the largest text the send path accepts.
        char[] max = new char[450];
        Arrays.fill(max, 'a');
        send(new String(max) + "b");   // 451 bytes: the frame passes 589
        assertEquals("发送的文字太多,请重新输入", ShadowToast.getTextOfLatestToast());
        // Exactly at the limit, the text is sent and comes back as the user's own row.
        send(new String(max));
        AppTestSupport.await("450 bytes sent", () -> chatRows().contains(me.getUnickName() + " " + new String(max)));

        click(chatDialog().findViewById(R.id.tv_switch_chat));   // 公告: temporary notice, 5015 mode 2
        send("公告内容");
        assertEquals("临时公告需要正管权限(快来加入吧)", ShadowToast.getTextOfLatestToast());
        // Clicking the switch again returns to normal chat, so the ban check below is not hidden
        // by the notice-rights check.
        click(chatDialog().findViewById(R.id.tv_switch_chat));

        // Sets the ban flag only on the app's local copy of this user; the refusal below comes
        // from the client side.
        a.getRoomBaseBean().getUserInfoById(me.getUserid()).setNforbbidchat((byte) 1);
        send("被禁言");
        assertEquals("您已被禁止本房间聊天", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockButtonStopsAutoScroll() throws Exception {
        enter(0);
        ListView list = chatList(R.id.fl_public_chat);
        // Each send reopens the chat dialog if needed; 30 rows make the list longer than the
        // screen so scrolling can be seen.
        for (int i = 0; i < 30; i++) send("消息" + i);
        AppTestSupport.await("30 rows", () -> chatRows().contains(me.getUnickName() + " 消息29"));
        // The list follows new rows while unlocked, so its last visible item becomes the final
        // row.
        AppTestSupport.await("scrolled to the end", () -> list.getLastVisiblePosition() == list.getCount() - 1);

        // The lock button lives in the list's parent layout, not in the list itself.
        View lock = ((View) list.getParent()).findViewById(R.id.iv_lock_screen);
        click(lock);
        // The icon is checked by the resource it was built from, which proves the click switched
        // state.
        assertEquals(R.mipmap.lock_screen, shadowOf(((ImageView) lock).getDrawable()).getCreatedFromResId());
        int last = list.getLastVisiblePosition();
        for (int i = 0; i < 10; i++) send("锁定" + i);
        AppTestSupport.await("locked rows", () -> chatRows().contains(me.getUnickName() + " 锁定9"));
        // While locked, ten more rows arrive but the visible window stays where it was.
        assertEquals(last, list.getLastVisiblePosition());
    }

    // ---- horns

    @Test
    public void hornIsChargedAndShownInTheHornPane() {
        // 5000 covers one 1000-coin world horn with 4000 left over.
        enter(5000);
        moreItem(R.id.tv_more_world_horn);
        EditText edit = chatDialog().findViewById(R.id.edt_chat);
        assertEquals("全站世界喇叭1000币/条", edit.getHint().toString());
        edit.setText("喇叭测试");
        click(chatDialog().findViewById(R.id.tv_send));
        AppTestSupport.await("horn row", () -> rows(R.id.fl_horn).contains(me.getUnickName() + " ：喇叭测试"));
        // 5000 minus the 1000 shown in the hint gives 4000, read from the app's own user object
        // after the server's answer.
        assertEquals(4000, me.getMoney());
    }

    @Test
    public void bigHornIsRefusedBelowItsPrice() {
        // One coin short of the 5000 the big horn costs.
        enter(4999);
        moreItem(R.id.tv_more_big_horn);
        EditText edit = chatDialog().findViewById(R.id.edt_chat);
        assertEquals("全站超级喇叭5000币/条", edit.getHint().toString());
        edit.setText("超级喇叭");
        click(chatDialog().findViewById(R.id.tv_send));
        assertEquals("余额不足,请充值", ShadowToast.getTextOfLatestToast());
        // The refusal happens before anything is charged, so the balance is unchanged.
        assertEquals(4999, me.getMoney());
    }

    /** A horn's room link, confirmed, leaves this room and the main screen opens that one. */
    @Test
    public void hornRoomLinkOpensThatRoom() throws Exception {
        enter(0);
        DataSet.User other = servers.data.createUser("喇叭手", null);
        other.money = 5000;
        // The peer joins room 8002, and that room is where the horn's link must lead.
        Socket peer = peer(other, 8002);
        // Type 1 turns %EnterRoom% into a clickable 【进入房间】 link; the type-3 test below shows the
        // marker kept as raw text.
        frame(peer, other.userid, new byte[33], 5039, hornBody(other.userid, 1, "来玩%EnterRoom%"));
        AppTestSupport.await("horn row", () -> rows(R.id.fl_horn).contains("喇叭手 ：来玩【进入房间】"));
        ListView horns = chatList(R.id.fl_horn);
        TextView msg = horns.getAdapter().getView(rows(R.id.fl_horn).indexOf("喇叭手 ：来玩【进入房间】"), null, horns)
                .findViewById(R.id.tv_msg);
        Spanned text = (Spanned) msg.getText();
        // The message may carry several spans; only the one covering exactly 【进入房间】 is clicked.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().equals("【进入房间】")) {
                link.onClick(msg);
            }
        }
        // The click posts the confirmation popup, which exists only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.tv_universal_sure));
        // Advancing the clock by one second lets work posted with a delay run, including leaving
        // this room and starting the next one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The new room is started from the main activity, not from the room being left.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LivePlay2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(8002, next.getIntExtra("roomId", 0));
    }

    /** A room marker in a horn type without a room link stays as it came; a gift horn's own parentheses stay in its text. */
    @Test
    public void hornTextsKeepTheirMarkerAndParentheses() throws Exception {
        enter(0);
        DataSet.User other = servers.data.createUser("喇叭手", null);
        Socket peer = peer(other);
        // Same text as the linking test but type 3, which has no room link, so the row keeps the
        // marker as sent.
        frame(peer, other.userid, new byte[33], 5039, hornBody(other.userid, 3, "来玩%EnterRoom%"));
        AppTestSupport.await("type 3 row", () -> rows(R.id.fl_horn).contains("喇叭手 ：来玩%EnterRoom%"));
        // With me as the receiver, e.g. "送给Name(123)谢谢(真的)": the leading name and bracketed id
        // name the receiver, and the rest stays as the message.
        String gift = "送给" + me.getUnickName() + "(" + me.getUserid() + ")谢谢(真的)";
        frame(peer, other.userid, new byte[33], 5039, hornBody(other.userid, 9, gift));
        // The row's message keeps its own "(真的)", so only the receiver part before it is taken
        // off.
        AppTestSupport.await("gift horn row", () -> rows(R.id.fl_horn).contains("喇叭手 谢谢(真的)"));
        ChatMsgBean row = (ChatMsgBean) chatList(R.id.fl_horn).getAdapter().getItem(rows(R.id.fl_horn).indexOf("喇叭手 谢谢(真的)"));
        // The receiver info built from the text must match this user's nickname and id.
        assertEquals(me.getUnickName() + " " + me.getUserid(), row.getRecInfo().getUnickname() + " " + row.getRecInfo().getUserid());
    }

    // ---- audience list

    @Test
    public void audienceListSortsAndATapAsksForTheUsersPopup() throws Exception {
        // Level 700 is set before anyone enters, so the room sees it when the peer joins.
        DataSet.User rich = servers.data.createUser("大富翁", null);
        rich.level = 700;
        enter(0);
        // These two existing accounts carry the roles and levels the sort and the manager filter
        // depend on.
        peer(servers.data.findUser(10001));   // manager, level 3
        peer(servers.data.findUser(10002));   // owner: manager, singer, level 8
        peer(rich);
        AppTestSupport.await("peers", () -> a.getRoomBaseBean().getUserList().size() == 4);

        click(a.findViewById(R.id.btn_room_audience));
        // The panel loads asynchronously, so the helper returns null until it has a view.
        AppTestSupport.await("audience list", () -> audienceIds() != null && audienceIds().size() == 4);
        // Singers count as level 605 against the others: 700 > singer > 3 > 1.
        assertEquals(Arrays.asList(rich.userid, 10002L, 10001L, me.getUserid()), audienceIds());
        DialogFragment panel = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("audience");
        // The manager tab keeps only users with manager rights: the owner and 10001, still in the
        // sorted order.
        click(panel.getView().findViewById(R.id.tv_manager));
        AppTestSupport.await("managers", () -> audienceIds().equals(Arrays.asList(10002L, 10001L)));

        ListView lv = panel.getView().findViewById(R.id.lv_user);
        // Position 1 of the filtered list is 10001, so the popup's message must contain its id.
        lv.performItemClick(null, 1, 1);
        AppTestSupport.await("popup", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("(10001)"));
        // A tap on a user also dismisses the audience panel.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("audience"));
    }

    @Test
    public void audienceListFollowsAUsersLevelUp() throws Exception {
        enter(0);
        DataSet.User other = servers.data.createUser("路人乙", null);
        // 100000 covers the two gifts below at 50000 each.
        other.money = 100000;
        Socket peer = peer(other);
        AppTestSupport.await("peer", () -> a.getRoomBaseBean().getUserList().size() == 2);
        click(a.findViewById(R.id.btn_room_audience));
        AppTestSupport.await("audience list", () -> audienceIds() != null && audienceIds().size() == 2);
        assertEquals(Arrays.asList(me.getUserid(), other.userid), audienceIds());
        // the other user's app: two 跑车 (50000 each) to me, then his level-up (5107)
        frame(peer, other.userid, new byte[33], 5017, le(101).putInt(8001).putLong(other.userid).putLong(me.getUserid())
                .putInt(401).putInt(2).array());
        // The level-up push carries only the user id and a flag; the test then checks the app has
        // worked out level 8 on its own.
        frame(peer, other.userid, new byte[33], 5107, le(9).putLong(other.userid).put((byte) 1).array());
        // Before the level-up both had the same level and me came first; the new level moves the
        // other user to the top.
        AppTestSupport.await("re-sorted by his new level", () -> audienceIds().equals(Arrays.asList(other.userid, me.getUserid())));
        assertEquals(8, a.getRoomBaseBean().getUserInfoById(other.userid).getLevel());
    }

    /** The level icon of the audience list's own row comes from the API stand-in's pictures. */
    @Test
    public void picturesLoadFromTheApiServer() {
        enter(0);
        click(a.findViewById(R.id.btn_room_audience));
        AppTestSupport.await("audience list", () -> audienceIds() != null);
        DialogFragment panel = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("audience");
        ImageView level = panel.getView().findViewById(R.id.iv_level);
        // Pictures load in the background, so the test waits until the image view holds a
        // drawable.
        AppTestSupport.await("level icon", () -> level.getDrawable() != null);
        assertTrue(level.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    // ---- room dialogs

    @Test
    public void moreDialogSwitchesTheBackgroundAndListsUsers() {
        enter(0);
        // The switch-background item shows the background options inside the same more dialog, so
        // the returned dialog is used for the next clicks.
        Dialog more = moreItem(R.id.btn_switch_bg);
        assertEquals(View.VISIBLE, more.findViewById(R.id.ll_bg).getVisibility());
        click(more.findViewById(R.id.tv_gradient_bg));
        // The gradient option sets a GradientDrawable on the root layout; the default option sets
        // a plain ColorDrawable.
        assertTrue(a.getLlRoot().getBackground() instanceof GradientDrawable);
        click(more.findViewById(R.id.tv_default_bg));
        assertTrue(a.getLlRoot().getBackground() instanceof ColorDrawable);

        moreItem(R.id.tv_more_users);
        ListView users = ShadowDialog.getLatestDialog().findViewById(R.id.lv_pri_mic);
        // Only this user is in the room, so the list holds one entry, which is the user himself.
        assertEquals(1, users.getAdapter().getCount());
        users.performItemClick(null, 0, 0);
        assertEquals("选中对象无法选为本人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportChecksItsReasonAndHandsTheReportOn() throws Exception {
        enter(0);
        DataSet.User other = servers.data.createUser("被举报人", null);
        peer(other);
        AppTestSupport.await("peer", () -> chatRows().contains("被举报人 进入房间"));
        ListView chat = chatList(R.id.fl_public_chat);
        View row = chat.getAdapter().getView(chatRows().indexOf("被举报人 进入房间"), null, chat);
        // Tapping a name in a chat row opens that user's popup dialog.
        click(row.findViewById(R.id.tv_name));
        AppTestSupport.await("popup", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The positive button of that popup opens the report popup window.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.await("report", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = report.getContentView();

        // Submitting with no reason picked is refused.
        click(v.findViewById(R.id.tv_submit));
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        // Reason tv6 is refused without a written explanation, while tv2 below needs none.
        click(v.findViewById(R.id.tv6));
        click(v.findViewById(R.id.tv_submit));
        assertEquals("请填写具体原因", ShadowToast.getTextOfLatestToast());
        click(v.findViewById(R.id.tv2));
        click(v.findViewById(R.id.tv_submit));
        // The popup closes at once, while the server's answer arrives later as a toast.
        assertFalse(report.isShowing());
        AppTestSupport.await("the API's answer", () -> "举报已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The newest stored report must carry the reporter, the reported user and tv2's label as
        // the reason.
        DataSet.Report kept = servers.data.reports().get(servers.data.reports().size() - 1);
        assertEquals(Arrays.asList(me.getUserid(), other.userid, ((TextView) v.findViewById(R.id.tv2)).getText().toString()),
                Arrays.asList(kept.reporter, kept.userid, kept.reason));
    }

    // ---- helpers

    /** A tap, then the main looper runs (ButterKnife takes one tap per looper pass). */
    private static void click(View v) {
        v.performClick();
        // Running the looper after each tap lets posted work finish, so the next check sees the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Relies on the chat dialog being the latest one shown, which send and the switch clicks keep
     * true.
     */
    private Dialog chatDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private void send(String text) {
        Dialog open = ShadowDialog.getLatestDialog();
        // The chat dialog is told apart by its tv_switch_chat view, so any other latest dialog
        // makes send open the chat dialog again.
        if (open == null || open.findViewById(R.id.tv_switch_chat) == null) {
            click(a.findViewById(R.id.btn_room_chat));
        }
        ((EditText) chatDialog().findViewById(R.id.edt_chat)).setText(text);
        click(chatDialog().findViewById(R.id.tv_send));
    }

    /**
     * Opens the more dialog, taps one item in it and returns the dialog for any further clicks.
     */
    private Dialog moreItem(int id) {
        click(a.findViewById(R.id.btn_room_more));
        Dialog more = ShadowDialog.getLatestDialog();
        click(more.findViewById(id));
        return more;
    }

    /**
     * Public chat and horns are separate fragments that share a list id, so the fragment's
     * container picks the pane.
     */
    private ListView chatList(int container) {
        return a.getSupportFragmentManager().findFragmentById(container).getView().findViewById(R.id.lv_public_chat);
    }

    private List<String> chatRows() {
        return rows(R.id.fl_public_chat);
    }

    /** The pane's rows as "sender message". */
    private List<String> rows(int container) {
        ListView list = chatList(container);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ChatMsgBean row = (ChatMsgBean) list.getAdapter().getItem(i);
            // Rows without a sender, such as system rows, start with a single space; messages are
            // trimmed so padding does not break matches.
            rows.add((row.getSenderInfo() == null ? "" : row.getSenderInfo().getUnickname()) + " " + row.getMessage().trim());
        }
        return rows;
    }

    private List<Long> audienceIds() {
        DialogFragment panel = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("audience");
        // Returns null while the panel is missing or has no view yet, so callers can poll.
        if (panel == null || panel.getView() == null) return null;
        ListView lv = panel.getView().findViewById(R.id.lv_user);
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            ids.add(((RoomUserViewModel) lv.getAdapter().getItem(i)).getUserid());
        }
        return ids;
    }

    // ---- another user in the room: a bare client of the stand-in room server

    /** Joins room 8001 (5003) in a new session of the user. */
    private Socket peer(DataSet.User user) throws IOException {
        return peer(user, 8001);
    }

    /**
     * Opens a separate connection to the room server, so each peer is its own client session.
     */
    private Socket peer(DataSet.User user, int roomId) throws IOException {
        Socket s = new Socket("127.0.0.1", StubServers.ROOM_PORT);
        peers.add(s);
        // The session id from the server data is padded with zeros to 33 bytes and sent as the
        // cguid, which the join frame needs.
        byte[] sid = servers.data.newSession(user).getBytes(StandardCharsets.UTF_8);
        // The join body fills 16 of its 119 bytes (room id, 1, user id); the rest stays zero.
        frame(s, user.userid, Arrays.copyOf(sid, 33), 5003, le(119).putInt(roomId).putInt(1).putLong(user.userid).array());
        return s;
    }

    /** u32 LE length · 65-byte header (cmd, 0, 199, body length, userid, cguid, timer 0, 0) · body. */
    private static void frame(Socket s, long userid, byte[] cguid, int cmd, byte[] body) throws IOException {
        // The 4-byte length counts itself: 4 plus the 65-byte header is 69, and the header is
        // 4+4+4+4+8+33+4+4 = 65; a 9-byte body gives 78.
        ByteBuffer f = le(69 + body.length).putInt(69 + body.length).putInt(cmd).putInt(0).putInt(199)
                .putInt(body.length).putLong(userid).put(cguid).putInt(0).putInt(0).put(body);
        OutputStream out = s.getOutputStream();
        out.write(f.array());
        out.flush();
    }

    /** 5015 public chat: room, from, to 0, mode 0, then the rich text (big-endian lengths). */
    private static byte[] chatBody(long from, String text) {
        return chatBody(from, 0, text);
    }

    private static byte[] chatBody(long from, long to, String text) {
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        // 21 = room 4 + from 8 + to 8 + mode 1, and 49 is the fixed part of the rich text that
        // follows, which is big-endian.
        ByteBuffer b = le(21 + 49 + t.length).putInt(8001).putLong(from).putLong(to).put((byte) 0);
        // 47 + text length counts the bytes after this short: 37 + (1+2+2) + (1+2+2) = 47; each
        // inner length counts what follows it, e.g. a 6-byte text gives 53, 11 and 6.
        b.order(ByteOrder.BIG_ENDIAN).putShort((short) (47 + t.length)).put(new byte[37])
                .put((byte) 115).putShort((short) (t.length + 5)).putShort((short) 0)
                .put((byte) 116).putShort((short) t.length).putShort((short) 0).put(t);
        return b.array();
    }

    /** 5039 horn: from, level 1, 0, type, then the rich text as 5015 carries it. */
    private static byte[] hornBody(long from, int type, String text) {
        byte[] chat = chatBody(from, text);
        // Reuses the chat body minus its first 21 bytes (room, from, to, mode) and puts the
        // 20-byte horn head (8+4+4+4) in front, so the rich text keeps the same layout.
        return le(20 + chat.length - 21).putLong(from).putInt(1).putInt(0).putInt(type).put(chat, 21, chat.length - 21).array();
    }

    /**
     * Frames, bodies and heads are little-endian unless a caller switches order, as chatBody does
     * for its rich text.
     */
    private static ByteBuffer le(int n) {
        return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
    }
}
