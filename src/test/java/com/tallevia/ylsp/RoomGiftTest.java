/*
 * Drives the gift panel, the group gift panel and the wallet page through the real room screen,
 * with the app connected to StubServers. Each test starts from enterRoom, which logs in, funds the
 * user on the server side and has user 10002 join room 8001 over a raw socket before the room
 * screen opens. Gift sends are checked twice: through the panel's labels and toasts, and through
 * the packets that 10002's socket receives, read by next with little-endian offsets into each
 * body. Helpers find pager tabs, grids and buttons and idle the main looper after each tap.
 */
package com.tallevia.ylsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tallevia.ylsp.activity.H5Activity;
import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.activity.MainActivity;
import com.tallevia.ylsp.bean.GiftListBean;
import com.tallevia.ylsp.bean.RoomBaseBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.fragment.LiveGiftFragment;
import com.tallevia.ylsp.fragment.LiveGroupSendGiftFragment;
import com.tallevia.ylsp.fragment.RechargeFragment;
import com.tallevia.ylsp.socket.LoginSocketUtil;
import com.tallevia.ylsp.utils.CacheUtil;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.server.DataSet;
import stubs.server.StubServers;

/**
 * The gift panel, the group gift panel and the recharge page, run from the app's
 * start in room 8001 (gift 103 off sale there) with user 10002 (the room's owner, a singer) in the
 * room over its own room connection; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {
    /**
     * Shared by all tests: the server data a test changes here stays changed for later tests
     * unless it is put back, as the catalog change in giftPanelSendsAGiftAndShowsTheDebit is.
     */
    private StubServers servers;
    private ActivityController<MainActivity> main;
    private ActivityController<LivePlay2Activity> roomController;
    private LivePlay2Activity room;
    /**
     * Raw room sockets opened by join; index 0 is always 10002's, the one next reads from, and
     * leave closes them all.
     */
    private final List<Socket> others = new ArrayList<>();
    private long me;

    /**
     * Waits for both login and the cached gift catalog, because the panel's grids are filled from
     * that cache. Money and the 5-rose package (item 101) are set on the server before the room
     * opens. The wait on money 100000 and one package entry then proves the app took the server's
     * values. 10002 joins first so the room already lists him.
     */
    @Before
    public void enterRoom() throws Exception {
        servers = AppTestSupport.servers();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.await("login and gift cache", () -> user().getUserid() > 0
                && CacheUtil.readCache(RuntimeEnvironment.getApplication(), "giftInfoCache.log") != null);
        me = user().getUserid();
        servers.data.findUser(me).money = 100000;
        DataSet.Item roses = new DataSet.Item();
        roses.nid = 101;
        roses.num = 5;
        servers.data.findUser(me).items.add(roses);
        join(10002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlay2Activity.class)
                .putExtra("roomId", 8001).putExtra("hidden", 0);
        roomController = Robolectric.buildActivity(LivePlay2Activity.class, intent).setup();
        room = roomController.get();
        AppTestSupport.await("joined with 10002 and the package", () -> room.getRoomBaseBean().hasThisUser(me)
                && room.getRoomBaseBean().hasThisUser(10002) && user().getMoney() == 100000
                && user().getMyPackageBeanList().size() == 1);
    }

    @After
    public void leave() throws IOException {
        // roomController can be null when setup threw, and tearing it down then would hide the
        // first failure.
        if (roomController != null) roomController.pause().stop().destroy();
        main.pause().stop().destroy();
        for (Socket s : others) s.close();
        AppTestSupport.logout();
    }

    // ---- the panels and the recharge page

    @Test
    public void giftPanelSendsAGiftAndShowsTheDebit() throws IOException {
        LiveGiftFragment panel = openPanel();
        AdapterView<?> hot = grid(panel, 0);
        assertEquals(Arrays.asList("玫瑰", "掌声"), names(hot));
        pick(hot, 0);
        pickTarget(panel, 10002);
        click(panel, R.id.tv_num);
        click(panel, R.id.lian_18);
        assertEquals("18", text(panel, R.id.tv_num));
        click(panel, R.id.tv_send);
        ByteBuffer b = next(5018);
        assertEquals(me, b.getLong(4));
        assertEquals(101, b.getInt(20));
        assertEquals(18, b.getInt(24));
        assertEquals(10002, b.getLong(28));
        AppTestSupport.await("coins after 5018", () -> text(panel, R.id.tv_coin).equals("金币 " + (100000 - 180) + " "));

        // a new catalog (gift 102 off sale), found by a login again, reaches the open panel through MainActivity
        DataSet.Gift clap = servers.data.findGift(102);
        // Taking gift 102 off sale and raising the catalog version makes the next login fetch a
        // new catalog. Closing the login socket forces that login. The finally block undoes both
        // so later tests see the usual catalog.
        clap.status = -1;
        servers.data.gifts().ver++;
        try {
            LoginSocketUtil.getInstance(RuntimeEnvironment.getApplication()).getSocket().close();
            AppTestSupport.await("catalog refreshed", () -> names(grid(panel, 0)).equals(Collections.singletonList("玫瑰")));
        } finally {
            clap.status = 1;
            servers.data.gifts().ver--;
        }
    }

    @Test
    public void packageTabListsTheItemsTheRoomToldAndSendingOneLowersItsCount() throws IOException {
        LiveGiftFragment panel = openPanel();
        assertEquals(Collections.singletonList("玫瑰"), names(grid(panel, 5)));
        assertEquals(5, ((GiftListBean) grid(panel, 5).getItemAtPosition(0)).getPrice());
        pick(grid(panel, 5), 0);
        pickTarget(panel, 10002);
        click(panel, R.id.tv_num);
        click(panel, R.id.lian_1);
        click(panel, R.id.tv_send);
        assertEquals(101, next(5018).getInt(20));
        AppTestSupport.await("count 4 on the panel", () -> ((GiftListBean) grid(panel, 5).getItemAtPosition(0)).getPrice() == 4);
        assertEquals(100000, user().getMoney());
    }

    @Test
    public void everyThirdLuckyGiftWinsTenTimesItsPrice() throws IOException {
        LiveGiftFragment panel = openPanel();
        List<String> played = new ArrayList<>();
        ((ViewGroup) panel.getView().findViewById(R.id.ll_anim)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                played.add(((TextView) child).getText().toString());
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        assertEquals("握手", names(grid(panel, 4)).get(1));
        pick(grid(panel, 4), 1);
        pickTarget(panel, 10002);
        click(panel, R.id.tv_num);
        click(panel, R.id.lian_1);
        // Three sends of one gift each: the spend is 15, so the price is 5, and the third send
        // wins 50, ten times that. The 5019 body holds the coins after the win at offset 12
        // (100000 − 15 + 50 = 100035) and the win at offset 24.
        for (int x = 0; x < 3; x++) {
            click(panel, R.id.tv_send);
        }
        ByteBuffer win = next(5019);
        assertEquals(me, win.getLong(4));
        assertEquals(100000 - 15 + 50, win.getLong(12));
        assertEquals(50, win.getLong(24));
        AppTestSupport.await("the win on the panel", () -> text(panel, R.id.tv_coin).equals("金币 100035 ") && played.size() == 1);
        assertEquals("+50 金币", played.get(0));
    }

    @Test
    public void passingTheLevelsMaxShowsTheNextLevelOnTheMineTab() throws IOException {
        LiveGiftFragment panel = openPanel();
        pick(grid(panel, 3), 0);
        pickTarget(panel, 10002);
        customCount(panel, "2");
        click(panel, R.id.tv_send);
        // 100000 paid: past 平民 (1000), 富户 (10000) and 财主 (100000)
        AppTestSupport.await("level 8", () -> user().getLevel() == 8);
        assertEquals("恭喜升级为富豪", ShadowToast.getTextOfLatestToast());
        assertEquals(8, servers.data.findUser(me).level);
        // Leaving the room and resuming main puts the main screen in front again, so the mine tab
        // can be opened.
        room.onBackPressed();
        main.resume();
        main.get().findViewById(R.id.btn_mine).performClick();
        idle();
        TextView level = main.get().findViewById(R.id.tv_mine_level);
        assertEquals("财富等级: 富豪", level.getText().toString());
    }

    @Test
    public void groupGiftGoesToEveryChosenReceiver() throws IOException {
        LiveGiftFragment panel = openPanel();
        clickView(tab(panel, 0).findViewById(R.id.tv_group_send));
        LiveGroupSendGiftFragment group = (LiveGroupSendGiftFragment) fragment("group_gift");
        assertFalse(panel.isAdded());
        assertEquals(1, users(group).getCount());
        click(group, R.id.tv_room);
        assertEquals("1", text(group, R.id.tv_choose_num));
        pick(grid(group, 0), 0);
        click(group, R.id.tv_num);
        click(group, R.id.lian_18);
        assertEquals("180", text(group, R.id.iv_spend_money));
        click(group, R.id.tv_send);
        // The 5085 body holds gift at offset 12, count at 16 and the coins left at 20. From offset
        // 29 to the end it holds the receiver ids as text.
        ByteBuffer b = next(5085);
        assertEquals(101, b.getInt(12));
        assertEquals(18, b.getInt(16));
        assertEquals(100000 - 180, b.getLong(20));
        assertEquals("10002", new String(b.array(), 29, b.capacity() - 29, StandardCharsets.UTF_8));

        // the room made again (the screen turned) with the panel open: the room is entered anew, with new panels
        room = roomController.recreate().get();
        AppTestSupport.await("joined again", () -> room.getRoomBaseBean().hasThisUser(me));
        assertNull(room.getSupportFragmentManager().findFragmentByTag("group_gift"));
        assertEquals(Arrays.asList("玫瑰", "掌声"), names(grid(openPanel(), 0)));
    }

    @Test
    public void walletFromTheCoinLabelShowsTheRechargePage() {
        // The tap on the coin label starts an H5Activity whose title extra names the wallet.
        // Building that activity from the same intent shows it holds a RechargeFragment.
        click(openPanel(), R.id.tv_coin);
        Intent wallet = shadowOf(room).getNextStartedActivity();
        assertEquals("我的钱包", wallet.getStringExtra("title"));
        ActivityController<H5Activity> h5 = Robolectric.buildActivity(H5Activity.class, wallet).setup();
        assertTrue(h5.get().getSupportFragmentManager().findFragmentById(R.id.ll_root) instanceof RechargeFragment);
        assertEquals("充值", ((TextView) h5.get().findViewById(R.id.tv_recharge_title)).getText().toString());
        h5.pause().stop().destroy();
    }

    // ---- the rules

    @Test
    public void giftPanelChecksCountsBalancePackageAndMessage() throws IOException {
        LiveGiftFragment panel = openPanel();
        pick(grid(panel, 0), 0);
        pickTarget(panel, 10002);
        // custom counts: 1 to 99999, then the gift's sendMax
        customCount(panel, "0");
        assertToast("小于最小赠送数量");
        customCount(panel, "100000");
        assertToast("超过最大赠送数量");
        customCount(panel, " 12 ");
        assertEquals("12", text(panel, R.id.tv_num));
        customCount(panel, "99999");
        assertEquals("99999", text(panel, R.id.tv_num));
        click(panel, R.id.tv_send);
        assertToast("玫瑰限定赠送数量最多不能超过9999个");
        // balance: price × count against the coins, without int wrap (100000 × 99999)
        pick(grid(panel, 3), 0);
        click(panel, R.id.tv_num);
        click(panel, R.id.lian_18);
        click(panel, R.id.tv_send);
        assertToast("余额不足");
        // 100000 × 99999 = 9,999,900,000, which wraps in int to 1,409,965,408, below the
        // 2,000,000,000 coins set next. Only a check done in long still refuses it.
        panel.updateCurGift(gift(99, 100000, 0, 99999), 0, 0);
        customCount(panel, "99999");
        user().setMoney(2000000000L);
        click(panel, R.id.tv_send);
        assertToast("余额不足");
        // package items (5 roses): the owned quantity
        pick(grid(panel, 5), 0);
        click(panel, R.id.tv_num);
        click(panel, R.id.lian_18);
        click(panel, R.id.tv_send);
        assertToast("包裹礼物数量不足");
        click(panel, R.id.tv_num);
        click(panel, R.id.lian_1);
        click(panel, R.id.tv_send);
        assertEquals(101, next(5018).getInt(20));
        // a message gift: at most 64 bytes of message
        pick(grid(panel, 1), 0);
        click(panel, R.id.tv_send);
        assertFalse(panel.isAdded());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText message = pop.getContentView().findViewById(R.id.edt_message);
        message.setText(repeat('a', 65));
        clickView(pop.getContentView().findViewById(R.id.tv_send));
        assertToast("赠言消息过长");
        assertTrue(pop.isShowing());
        message.setText(repeat('a', 64));
        clickView(pop.getContentView().findViewById(R.id.tv_send));
        ByteBuffer b = next(5018);
        assertEquals(201, b.getInt(20));
        assertEquals(repeat('a', 64), new String(b.array(), 53, 64, StandardCharsets.US_ASCII));
        assertFalse(pop.isShowing());
        assertTrue(panel.isAdded());
    }

    @Test
    public void groupPanelChecksReceiversAndGifts() throws IOException {
        join(10003);
        AppTestSupport.await("10003 joined", () -> room.getRoomBaseBean().hasThisUser(10003));
        LiveGiftFragment panel = openPanel();
        clickView(tab(panel, 0).findViewById(R.id.tv_group_send));
        LiveGroupSendGiftFragment group = (LiveGroupSendGiftFragment) fragment("group_gift");
        assertEquals(Collections.singletonList("跑车"), names(grid(group, 3)));
        pick(grid(group, 0), 0);
        click(group, R.id.tv_send);
        assertToast("你还没有选择赠送目标");
        // A bean made here with ctype 7 is put straight into the panel through updateCurGift,
        // bypassing the grid.
        group.updateCurGift(gift(402, 1, 7, 1), 3, 0);
        click(group, R.id.tv_room);
        click(group, R.id.tv_send);
        assertToast("该礼物无法群刷");
        // gift 9999 goes to singers only: 10003 is none, 10002 (the owner) is one
        group.updateCurGift(gift(9999, 1, 0, 99), 0, 0);
        // tv_room selects both 10002 and 10003, and the toggle then drops 10002, leaving only
        // 10003 (count 1). That choice is refused; swapping the two then sends.
        click(group, R.id.tv_room);
        toggle(group, 10002);
        assertEquals("1", text(group, R.id.tv_choose_num));
        click(group, R.id.tv_send);
        assertToast("此道具只能送给艺人");
        toggle(group, 10003);
        toggle(group, 10002);
        click(group, R.id.tv_send);
        // sent (5084): the stand-in has no gift 9999 and answers so
        AppTestSupport.await("the room's answer", () -> "礼物不存在".equals(ShadowToast.getTextOfLatestToast()));
        // at most 80 receivers
        RoomBaseBean bean = room.getRoomBaseBean();
        // 79 made-up users plus 10002 and 10003 give 81 after tv_room, one more than the limit of
        // 80.
        for (int x = 0; x < 79; x++) {
            RoomUserViewModel u = new RoomUserViewModel();
            u.setUserid(20000 + x);
            bean.addUser(u);
        }
        pick(grid(group, 0), 0);
        click(group, R.id.tv_room);
        assertEquals("81", text(group, R.id.tv_choose_num));
        click(group, R.id.tv_send);
        assertToast("超出最大赠送人数");
    }

    // ---- helpers

    private static UserInfoBean user() {
        return JiuJiuLiveApplication.getInstance().getUserInfoBean();
    }

    /** Puts the user in room 8001 over its own room connection, as his app would. */
    private void join(long userid) throws IOException {
        String sid = servers.data.newSession(servers.data.findUser(userid));
        // Frame: 4-byte total length, then a 65-byte header of cmd 5003, two zero ints, body
        // length 119, userid and a session id padded to 33 bytes, then two zero ints. The body
        // begins with room 8001, a zero int and the userid again; the rest of its 119 bytes stay
        // zero.
        ByteBuffer b = ByteBuffer.allocate(4 + 65 + 119).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(4 + 65 + 119).putInt(5003).putInt(0).putInt(0).putInt(119).putLong(userid)
                .put(Arrays.copyOf(sid.getBytes(StandardCharsets.US_ASCII), 33)).putInt(0).putInt(0)
                .putInt(8001).putInt(0).putLong(userid);
        Socket s = new Socket("127.0.0.1", StubServers.ROOM_PORT);
        // A 10-second read timeout makes next fail instead of hanging when an expected packet
        // never comes.
        s.setSoTimeout(10000);
        s.getOutputStream().write(b.array());
        others.add(s);
    }

    /** The body of the next packet cmd that user 10002's connection receives. */
    private ByteBuffer next(int cmd) throws IOException {
        DataInputStream in = new DataInputStream(others.get(0).getInputStream());
        while (true) {
            // DataInputStream reads big-endian, so the little-endian length is byte-swapped. The 4
            // length bytes already read are subtracted.
            byte[] frame = new byte[Integer.reverseBytes(in.readInt()) - 4];
            in.readFully(frame);
            ByteBuffer b = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
            if (b.getInt(0) == cmd) {
                // The body is everything after the 65-byte header, wrapped little-endian so
                // callers can read fields at body offsets.
                return ByteBuffer.wrap(Arrays.copyOfRange(frame, 65, frame.length)).order(ByteOrder.LITTLE_ENDIAN);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LiveGiftFragment openPanel() {
        clickView(room.findViewById(R.id.btn_room_gift));
        return (LiveGiftFragment) fragment("gift");
    }

    private Fragment fragment(String tag) {
        Fragment f = room.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        return f;
    }

    /** The view of tab i of a panel (its pager's page i). */
    private static View tab(DialogFragment panel, int i) {
        Fragment tab = panel.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
        if (tab == null || tab.getView() == null) {
            ((ViewPager) panel.getView().findViewById(R.id.view_pager)).setCurrentItem(i);
            idle();
            tab = panel.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
        }
        return tab.getView();
    }

    /** The gift grid of tab i of a panel. */
    private static AdapterView<?> grid(DialogFragment panel, int i) {
        return tab(panel, i).findViewById(R.id.gv_gift);
    }

    private static AdapterView<?> users(LiveGroupSendGiftFragment group) {
        return group.getView().findViewById(R.id.lv_user_list);
    }

    private static List<String> names(AdapterView<?> grid) {
        List<String> names = new ArrayList<>();
        for (int x = 0; x < grid.getCount(); x++) names.add(((GiftListBean) grid.getItemAtPosition(x)).getName());
        return names;
    }

    private static void pick(AdapterView<?> grid, int position) {
        // No item view is passed, so the grid's listener gets only the position and id.
        grid.performItemClick(null, position, position);
        idle();
    }

    /**
     * Opens the target list, taps the entry whose userid matches and checks that the target label
     * ends with that id in brackets.
     */
    private static void pickTarget(LiveGiftFragment panel, long userid) {
        click(panel, R.id.tv_target);
        AdapterView<?> targets = panel.getView().findViewById(R.id.lv_target);
        for (int x = 0; x < targets.getCount(); x++) {
            if (((RoomUserViewModel) targets.getItemAtPosition(x)).getUserid() == userid) pick(targets, x);
        }
        assertTrue(text(panel, R.id.tv_target).endsWith("(" + userid + ")"));
    }

    /** Taps the user in the group panel's grid. */
    private static void toggle(LiveGroupSendGiftFragment group, long userid) {
        AdapterView<?> users = users(group);
        for (int x = 0; x < users.getCount(); x++) {
            if (((RoomUserViewModel) users.getItemAtPosition(x)).getUserid() == userid) {
                // The row view is made by the adapter and clicked directly, since the list has no
                // laid-out child for it.
                clickView(users.getAdapter().getView(x, null, users));
            }
        }
    }

    /**
     * Opens the count menu, picks the custom entry, types the text and confirms; the panel trims
     * or refuses it as the rule checks show.
     */
    private static void customCount(LiveGiftFragment panel, String count) {
        click(panel, R.id.tv_num);
        click(panel, R.id.lian_other);
        ((TextView) panel.getView().findViewById(R.id.edt_num_other)).setText(count);
        click(panel, R.id.tv_determine);
    }

    /**
     * Builds a gift bean outside the catalog; the rule tests put it in the panel with
     * updateCurGift.
     */
    private static GiftListBean gift(int id, int price, int ctype, int sendMax) {
        GiftListBean gift = new GiftListBean();
        gift.setId(id);
        gift.setName("礼物" + id);
        gift.setPrice(price);
        gift.setCtype(ctype);
        gift.setSendMax(sendMax);
        gift.setPic_original("");
        return gift;
    }

    private static void click(DialogFragment panel, int id) {
        clickView(panel.getView().findViewById(id));
    }

    /** Taps the view; the toasts then are those it shows. */
    private static void clickView(View v) {
        // Resetting first means any later toast assertion sees only toasts from this tap. The
        // assert fails the test when the view has no click listener.
        ShadowToast.reset();
        assertTrue(v.performClick());
        idle();
    }

    private static String text(DialogFragment panel, int id) {
        return ((TextView) panel.getView().findViewById(id)).getText().toString();
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String repeat(char c, int n) {
        char[] chars = new char[n];
        Arrays.fill(chars, c);
        return new String(chars);
    }
}
