/*
 * Robolectric tests of MainActivity started the way the launcher starts it, against the stub
 * servers. They cover login, the config and H5 URLs, the gift list, the five tabs and the pages
 * they load, dialogs, the back press, bus events, opening links, and how base-config levels are
 * sorted. Activities are built through track, which records the controller and, for a
 * MainActivity, clears the previous config and webCache.log so that ready waits for this start's
 * own. tearDown waits for outstanding HTTP calls, then takes every tracked activity down, newest
 * first, and logs out; freshBus gives each test a new EventBus.
 */
package com.tallevia.ylsp;

import static com.tallevia.ylsp.AppTestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.tallevia.ylsp.activity.*;
import com.tallevia.ylsp.bean.*;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.dialog.TeenDialog;
import com.tallevia.ylsp.fragment.*;
import com.tallevia.ylsp.socket.LoginSocketUtil;
import com.tallevia.ylsp.umeng.adapter.LikeAdapter;
import com.tallevia.ylsp.utils.CacheUtil;
import com.tallevia.ylsp.views.RoomSortDialog;
import com.tallevia.ylsp.views.UniversalDialog;
import com.umeng.umlink.UMLinkListener;
import com.zyt.resources.okgo.OkgoBase;
import com.zyt.resources.util.DateUtils;
import com.zyt.resources.util.RedirectUtils;
import com.zyt.resources.util.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubs.server.DataSet;

/**
 * The main screen as the host starts the app (JiuJiuLiveApplication, then the launcher
 * MainActivity) against the stand-in servers; then the start's rules (levels by type, sample rate).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Controllers started by the current test, in start order; the list is static so the static
     * helpers can add to it, and tearDown clears it.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();

    static JiuJiuLiveApplication app() {
        return JiuJiuLiveApplication.getInstance();
    }

    static UserInfoBean me() {
        return app().getUserInfoBean();
    }

    static DataSet data() {
        try {
            return AppTestSupport.servers().data;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher activity as the kept account userid (password 123456), or as a new user (0). */
    static ActivityController<MainActivity> startMain(long userid) throws Exception {
        // A saved account makes the app log in with it; otherwise the app registers a new user.
        if (userid > 0) {
            CacheUtil.saveCache(app(), "{\"userid\":" + userid + ",\"password\":\"123456\"}", JiuJiuLiveConstants.ACCOUNT_INFO);
        }
        // setup creates, starts, resumes and shows the activity before the waits in ready.
        return ready(track(Robolectric.buildActivity(MainActivity.class)).setup());
    }

    /** Waits for the login and for this start's config and H5 URLs. */
    static ActivityController<MainActivity> ready(ActivityController<MainActivity> c) {
        await("login", () -> LoginSocketUtil.getInstance(app()).isLogin());
        // Both values stay unset until this start has fetched them, because track cleared the
        // previous ones.
        await("config and H5 URLs", () -> app().getConfigList() != null && cache("webCache.log") != null);
        return c;
    }

    /** Keeps the activity for tearDown (a new main screen: after dropping the last one's config). */
    static <T extends ActivityController<?>> T track(T c) throws Exception {
        // Makes sure the stub servers are up before the activity sends any request.
        AppTestSupport.servers();
        if (c.get() instanceof MainActivity) {
            // Cleared so that ready waits for the new start's config instead of seeing the last
            // one.
            app().setConfigList(null);
            app().deleteFile("webCache.log");
        }
        started.add(c);
        return c;
    }

    /** Waits until the API requests made so far are answered. */
    static void answered() throws Exception {
        // The private OkHttp client is read by reflection to reach its dispatcher; a running-call
        // count of zero means each request sent so far has had its answer.
        Field client = OkgoBase.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher http = ((OkHttpClient) client.get(OkgoBase.getInstance())).dispatcher();
        await("answers", () -> http.runningCallsCount() == 0);
    }

    /** Answers on their way reach the screens that asked before those end. */
    @org.junit.Before
    public void freshBus() {
        AppTestSupport.resetBus();
    }

    @After
    public void tearDown() throws Exception {
        // The wait comes before the screens are ended, so no request is still running when they
        // go.
        answered();
        // Newest first, so screens opened from MainActivity end before it does.
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> c = started.get(i);
            // Only the lifecycle steps the activity has not yet passed are run, because a test may
            // already have paused or destroyed it; a stopped activity, for example, gets only
            // destroy.
            Lifecycle.State state = ((FragmentActivity) c.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) c.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) c.stop();
            if (state != Lifecycle.State.DESTROYED) c.destroy();
        }
        started.clear();
        AppTestSupport.logout();
    }

    static String cache(String file) {
        return CacheUtil.readCache(app(), file);
    }

    static void idle() {
        // Advances the main looper's clock by 50 ms, running pending tasks and those posted with
        // short delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static <T extends Fragment> T tab(MainActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Matches the exact class, so a subclass fragment is not taken; if no fragment
            // matches, the test fails with the type's name.
            if (f.getClass() == type) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The last view of the type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first and a later match replaces an earlier one, so the last match
        // in tree order wins; null is returned when there is none.
        T found = type.isInstance(root) ? type.cast(root) : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) found = v;
        }
        return found;
    }

    static String url(View root) {
        // The last URL the WebView loaded, as recorded by Robolectric's shadow.
        return shadowOf(find(root, WebView.class)).getLastLoadedUrl();
    }

    /** A stand-in page's URL for the logged-in user. */
    static String page(String name, String key) {
        // Built from the logged-in user's id and cguid; the key parameter is left out when key is
        // null.
        return "http://127.0.0.1:21549/h5/" + name + "?uid=" + me().getUserid() + "&sid=" + me().getCguid() + (key == null ? "" : "&key=" + key);
    }

    static PopupWindow popup() {
        // Robolectric records popup windows on the application, so this returns the latest one
        // shown by any screen.
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** The String events posted on the app's bus. */
    public static class Posts extends ArrayList<String> {
        /**
         * Once registered on the default EventBus, records each String event posted.
         */
        @Subscribe
        public void on(String event) {
            add(event);
        }
    }

    @Test
    public void startLogsInAndFetchesConfigH5AndGifts() throws Exception {
        Posts posts = new Posts();
        EventBus.getDefault().register(posts);
        try {
            startMain(0);
            // The session the app holds must be one the server knows, for the same user.
            assertEquals(me().getUserid(), data().checkSession(me().getUserid(), me().getCguid()).userid);
            assertTrue(cache(JiuJiuLiveConstants.ACCOUNT_INFO).contains(String.valueOf(me().getUserid())));
            assertEquals(data().config().mBlackList, app().getConfigList().getmBlackList());
            assertEquals(5, app().getLevelInfoListBean().getPayLevelList().size());
            assertTrue(cache("webCache.log").contains("/h5/index?uid"));
            // refresh_gift is posted when the gift list has been loaded; waiting for it ensures
            // the cache and the version are written before they are checked.
            await("gift list", () -> posts.contains("refresh_gift"));
            assertTrue(posts.contains(JiuJiuLiveConstants.GET_GIFT_LIST));
            assertTrue(cache("giftInfoCache.log").contains("玫瑰"));
            // The stored gift version equals the server's, so the login singleton no longer needs
            // the list.
            assertEquals(data().gifts().ver, SharedPreUtils.getInt(app(), "gift_version"));
            assertFalse(LoginSocketUtil.getInstance(app()).isNeedGetGiftList());
        } finally {
            EventBus.getDefault().unregister(posts);
        }
    }

    @Test
    public void tabBarAndRadioGroupShowOneTabAtATime() throws Exception {
        ActivityController<MainActivity> c = startMain(0);
        MainActivity a = c.get();
        int[] buttons = {R.id.btn_home, R.id.btn_favorite, R.id.btn_activities, R.id.btn_rank, R.id.btn_mine};
        Class<?>[] tabs = {NewHomeFragment.class, LikeFragment.class, AllActivitiesFragment.class, NewRankFragment.class, MineFragment.class};
        assertShown(a, NewHomeFragment.class);
        RadioGroup radios = a.findViewById(R.id.bottom_container);
        // Buttons are tapped in a mixed order, and after each tap the group checks the button two
        // places on, e.g. tap 4 then check (4+2)%5 = 1; this shows that both clicks and
        // RadioGroup.check switch tabs.
        for (int i : new int[]{4, 1, 3, 2, 0}) {
            a.findViewById(buttons[i]).performClick();
            idle();
            assertShown(a, tabs[i]);
            radios.check(buttons[(i + 2) % 5]);
            idle();
            assertShown(a, tabs[(i + 2) % 5]);
        }
        // made again (the screen turned): the tab shown stays, with one page of each tab
        MainActivity again = c.recreate().get();
        idle();
        // After recreation the manager holds the five restored tab fragments, with no extra ones.
        // The last tab checked, index (0+2)%5 = 2, stays shown.
        assertEquals(5, again.getSupportFragmentManager().getFragments().size());
        assertShown(again, AllActivitiesFragment.class);
    }

    static void assertShown(MainActivity a, Class<?> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The fragment's name is the assertion message, so a failure says which tab was wrong;
            // exactly the expected tab must be visible.
            assertEquals(f.getClass().getSimpleName(), f.getClass() == tab, f.isVisible());
        }
    }

    @Test
    public void homeShowsIndexPageAndItsGroups() throws Exception {
        AppTestSupport.servers();
        LoginSocketUtil login = LoginSocketUtil.getInstance(app());
        ActivityController<MainActivity> c;
        synchronized (login) { // the login waits until the H5 URLs are in: the pages wait for the user
            c = track(Robolectric.buildActivity(MainActivity.class)).setup();
            answered();
        }
        View home = tab(ready(c).get(), NewHomeFragment.class).getView();
        // The home page loads the index page with key 1 for its first group.
        assertEquals(page("index", "1"), url(home));
        idle();
        RecyclerView groups = home.findViewById(R.id.rv_tab);
        // The strip has three groups; tapping the second one reloads the page with key 2.
        assertEquals(3, groups.getAdapter().getItemCount());
        TextView open = (TextView) groups.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("开放", open.getText().toString());
        open.performClick();
        assertEquals(page("index", "2"), url(home));
    }

    @Test
    public void activitiesTabShowsActivitiesPage() throws Exception {
        View activities = tab(startMain(0).get(), AllActivitiesFragment.class).getView();
        idle();
        assertEquals("活动", text(activities, R.id.web_title));
        assertEquals(page("activity", null), url(activities));
    }

    @Test
    public void rankPageSortDialogPicksBoard() throws Exception {
        MainActivity a = startMain(0).get();
        a.findViewById(R.id.btn_rank).performClick();
        idle();
        View rank = tab(a, NewRankFragment.class).getView();
        assertEquals(page("rank", "1"), url(rank));
        // The sort dialog lists three boards; picking position 2 closes it and loads key 3, the
        // position plus one.
        rank.findViewById(R.id.iv_rank_sort).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RoomSortDialog && dialog.isShowing());
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        assertEquals("[财富榜, 等级榜, 人气榜]", Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1), list.getAdapter().getItem(2)).toString());
        list.performItemClick(null, 2, 2);
        assertFalse(dialog.isShowing());
        assertEquals(page("rank", "3"), url(rank));
        idle();
        RecyclerView boards = rank.findViewById(R.id.rv_tab);
        // The board that was picked gets the highlight color in the strip.
        assertEquals(a.getColor(R.color.color_6571c5), ((TextView) boards.findViewHolderForAdapterPosition(2).itemView).getCurrentTextColor());
    }

    @Test
    public void mineTabShowsLoggedInUser() throws Exception {
        MainActivity a = startMain(10001).get();
        a.findViewById(R.id.btn_mine).performClick();
        idle();
        View mine = tab(a, MineFragment.class).getView();
        // User 10001's fields as the server holds them, joined so that one comparison checks all
        // four.
        assertEquals("小明 ID: 10001 财富等级: 财主 余额: 50000", text(mine, R.id.tv_mine_nickname) + " " + text(mine, R.id.tv_mine_id)
                + " " + text(mine, R.id.tv_mine_level) + " " + text(mine, R.id.tv_mine_money));
    }

    @Test
    public void followPagesListWhatTheServerHolds() throws Exception {
        DataSet.User u = data().findUser(10001);
        // Copied so the finally block can restore the list, since every test in this JVM shares
        // the DataSet.
        List<Integer> rooms = new ArrayList<>(u.rooms);
        try {
            setRooms(u, 8002);
            ActivityController<MainActivity> main = startMain(10001);
            MainActivity a = main.get();
            a.findViewById(R.id.btn_favorite).performClick();
            idle();
            LikeFragment like = tab(a, LikeFragment.class);
            // The favorites tab has three child pages: followed hosts (0), followed rooms (1) and
            // managed rooms (2).
            await("follow pages", () -> like.getChildFragmentManager().getFragments().size() == 3);
            await("followed hosts", () -> "10002 10003 ".equals(ids(like, 0)));
            await("followed rooms", () -> "8002 ".equals(ids(like, 1)));
            await("managed rooms", () -> "8001 8003 ".equals(ids(like, 2)));

            setRooms(u, 8002, 8003);
            // A pull to refresh must fetch the list again and show the added room.
            pull(grid(like, 1));
            await("refreshed rooms", () -> "8002 8003 ".equals(ids(like, 1)));

            // following room 8001 from its "more" panel
            LivePlay2Activity room = RoomTest.enter(main, 8001).get();
            // Following from the room's "more" panel must update the favorites page without a
            // manual refresh, with 8001 appended.
            room.findViewById(R.id.btn_room_more).performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_more_collect).performClick();
            await("rooms after following", () -> "8002 8003 8001 ".equals(ids(like, 1)));

            // the main screen ends while a page's list is on its way: the answer finds no page
            pull(grid(like, 1));
            // The main screen is destroyed while the refresh is still running; the answered and
            // idle calls that follow deliver the response after it has ended.
            main.destroy();
            answered();
            idle();
        } finally {
            // Puts the user's original rooms back for the other tests.
            setRooms(u, rooms.toArray(new Integer[0]));
        }
    }

    /** Pulls the grid down far enough to refresh it. */
    static void pull(View grid) {
        // 200 dp converted to px, so the drag has the same physical length at any density.
        float pull = 200 * grid.getResources().getDisplayMetrics().density;
        // Down at (10,10) and up 200 dp lower 50 ms later, with no move events in between.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10 + pull, 0));
    }

    static void setRooms(DataSet.User u, Integer... rooms) {
        // Locked on the DataSet because the server reads the rooms while answering requests.
        synchronized (data()) {
            u.rooms.clear();
            u.rooms.addAll(Arrays.asList(rooms));
        }
    }

    static AdapterView<?> grid(LikeFragment like, int position) {
        for (Fragment f : like.getChildFragmentManager().getFragments()) {
            // Each child page carries its index in the "position" argument.
            if (f.getArguments().getInt("position") == position) return f.getView().findViewById(R.id.lv_like);
        }
        throw new AssertionError("page " + position);
    }

    /** The hosts' user ids (page 0) or the rooms' ids listed on the page. */
    static String ids(LikeFragment like, int position) {
        LikeAdapter adapter = (LikeAdapter) grid(like, position).getAdapter();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Page 0 lists hosts, so user ids are taken; the other pages list rooms.
            s.append(position == 0 ? adapter.getItem(i).getUserid() : adapter.getItem(i).getRoomId()).append(' ');
        }
        return s.toString();
    }

    @Test
    public void teenDialogOncePerDayTeenModeOpensTeenScreen() throws Exception {
        // Gaining window focus is what makes the teen dialog show on the first start of a day.
        ActivityController<MainActivity> c = startMain(0).windowFocusChanged(true);
        PopupWindow teen = popup();
        assertTrue(teen instanceof TeenDialog && teen.isShowing());
        // Today's date is stored, so later starts on the same day skip the dialog.
        assertEquals(DateUtils.getCurDateInt(), SharedPreUtils.getInt(app(), "showTeenModeDate"));
        teen.getContentView().findViewById(R.id.tv_teen_know).performClick();
        assertFalse(teen.isShowing());
        // Losing and regaining focus on the same day must not show it again.
        c.windowFocusChanged(false).windowFocusChanged(true).pause().stop().destroy();

        ready(track(Robolectric.buildActivity(MainActivity.class)).setup()).windowFocusChanged(true).pause().stop().destroy();
        // The same popup as before means that no new dialog came up on the second start.
        assertSame(teen, popup());

        app().setTeenMode(true);
        // With the stored day reset, the dialog could show again; in teen mode, however,
        // TeenModeActivity opens and still no new popup appears.
        SharedPreUtils.putInt(app(), "showTeenModeDate", 0);
        ActivityController<MainActivity> teenMode = ready(track(Robolectric.buildActivity(MainActivity.class)).setup());
        assertEquals(TeenModeActivity.class.getName(), shadowOf(teenMode.get()).getNextStartedActivity().getComponent().getClassName());
        teenMode.windowFocusChanged(true);
        assertSame(teen, popup());
    }

    @Test
    public void backAsksToQuitCancelStaysConfirmEnds() throws Exception {
        MainActivity a = startMain(0).get();
        LoginSocketUtil login = LoginSocketUtil.getInstance(a);
        // Back shows a quit confirmation instead of finishing.
        a.onBackPressed();
        PopupWindow quit = popup();
        assertTrue(quit instanceof UniversalDialog && quit.isShowing());
        assertTrue(text(quit.getContentView(), R.id.tv_universal_message).startsWith("是否退出"));
        quit.getContentView().findViewById(R.id.tv_universal_cancel).performClick();
        assertFalse(quit.isShowing() || a.isFinishing());

        a.onBackPressed();
        assertTrue(quit.isShowing());
        // Confirming logs out, drops the socket, finishes the activity and kills the process,
        // which Robolectric only records.
        quit.getContentView().findViewById(R.id.tv_universal_sure).performClick();
        assertFalse(login.isLogin());
        assertNull(login.getSocket());
        assertTrue(a.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void mainScreenEvents() throws Exception {
        MainActivity a = startMain(0).get();
        Bundle msg = new Bundle();
        msg.putString("msg", "账号在别处登录");
        // SHOW_ERROR_POP with a msg bundle makes the main screen show a one-button dialog with
        // that text.
        EventBus.getDefault().post(new BaseEventsBean(JiuJiuLiveConstants.SHOW_ERROR_POP, msg));
        idle();
        PopupWindow error = popup();
        assertTrue(error instanceof UniversalDialog && error.isShowing());
        assertEquals("账号在别处登录", text(error.getContentView(), R.id.tv_universal_message));
        assertEquals(View.GONE, error.getContentView().findViewById(R.id.tv_universal_cancel).getVisibility());
        error.dismiss();

        // a room link on the home page posts "to_live_play"
        WebView home = find(tab(a, NewHomeFragment.class).getView(), WebView.class);
        // An http page URL is left to the WebView to load, while a link in the app's own scheme is
        // taken over and opens the room.
        assertFalse(shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, page("index", "2")));
        assertTrue(shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, "ylsp://enterRoom?roomId=8003"));
        idle();
        // The room intent for 8003 must carry hidden 0.
        assertRoom(shadowOf(a).getNextStartedActivity(), 8003, 0);

        // a login again that finds a new gift list version asks for the list again
        await("first gift list", () -> cache("giftInfoCache.log") != null);
        a.deleteFile("giftInfoCache.log");
        // With the server's version raised and the socket closed, the app logs in again, finds the
        // newer version and fetches the list; finally lowers the version back for the other tests.
        data().gifts().ver++;
        try {
            LoginSocketUtil.getInstance(app()).getSocket().close();
            await("gift list again", () -> cache("giftInfoCache.log") != null);
        } finally {
            data().gifts().ver--;
        }
    }

    static void assertRoom(Intent intent, int roomId, int hidden) {
        assertEquals(LivePlay2Activity.class.getName(), intent.getComponent().getClassName());
        // Here hidden defaults to -1, so a missing extra fails the comparison instead of passing
        // as 0.
        assertEquals(roomId + " " + hidden, intent.getIntExtra("roomId", 0) + " " + intent.getIntExtra("hidden", -1));
    }

    /** What the link service hands to MainActivity's listener. */
    static class Links extends ArrayList<String> implements UMLinkListener {
        /**
         * Records the path followed by the params map's text, e.g. "/room{roomId=8001}".
         */
        public void onLink(String path, HashMap<String, String> params) {
            add(path + params);
        }

        public void onError(String error) {
            add("error " + error);
        }

        public void onInstall(HashMap<String, String> params, Uri uri) {
            add("install" + params);
        }
    }

    @Test
    public void openingLinkAndInstallParamsGoToLinkService() throws Exception {
        // Built with a VIEW intent but not set up yet, so the listener can be swapped before
        // onCreate runs.
        ActivityController<MainActivity> c = track(Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ylsp://open/room?roomId=8001"))));
        Links links = new Links();
        // umlinkAdapter is replaced by reflection so that the link callbacks are recorded here.
        Field listener = MainActivity.class.getDeclaredField("umlinkAdapter");
        listener.setAccessible(true);
        listener.set(c.get(), links);
        ready(c.setup());
        assertEquals("[/room{roomId=8001}]", links.toString());
        // The install params arrive after a delay; two seconds of looper time bring them, empty in
        // this case.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[/room{roomId=8001}, install{}]", links.toString());
        // A new intent to the running screen is passed on as a third link.
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ylsp://open/gift?id=5")));
        assertEquals("/gift{id=5}", links.get(2));
    }

    @Test
    public void h5PageShowsTitleAndGoesBack() throws Exception {
        MainActivity a = startMain(0).get();
        Bundle b = new Bundle();
        b.putString("title", "我的钱包");
        // RedirectUtils puts the bundle into the intent's extras, and the H5 screen is then built
        // from that intent.
        RedirectUtils.startActivity(a, H5Activity.class, b);
        H5Activity h5 = track(Robolectric.buildActivity(H5Activity.class, shadowOf(a).getNextStartedActivity()).setup()).get();
        // The HeadView shows the title that was passed, and its back button finishes the activity.
        assertEquals("我的钱包", text(h5.getWindow().getDecorView(), R.id.base_head_title));
        h5.findViewById(R.id.base_head_back).performClick();
        assertTrue(h5.isFinishing());
    }

    /** Base config: each level goes to its type's list, other types are dropped; no sample rate means 24000. */
    @Test
    public void baseConfigSortsLevelsByTypeAndFallsBackTo24000() throws Exception {
        DataSet.Config config = data().config();
        Integer rate = config.audioSampleRate;
        DataSet.Level unknown = new DataSet.Level();
        // Type 3 belongs to none of the lists read below, so this level has to be dropped.
        unknown.type = 3;
        unknown.level = 9;
        try {
            synchronized (data()) {
                config.audioSampleRate = null;
                data().levels().add(unknown);
            }
            startMain(0);
            LevelInfoListBean levels = app().getLevelInfoListBean();
            StringBuilder s = new StringBuilder();
            for (List<BaseConfigBean.LevelListBean> list : Arrays.asList(levels.getPayLevelList(), levels.getSingerLevelList(), levels.getOfficialLevelList(),
                    levels.getSpecialLevelList(), levels.getSlLevelList(), levels.getWeekStarLevelList(), levels.getHonorLevelList(), levels.getRoomLevelList())) {
                s.append('|');
                for (BaseConfigBean.LevelListBean b : list) s.append(b.getType()).append(':').append(b.getLevel()).append(' ');
            }
            // type:level pairs for each list in the order above; no 3:9 appears.
            assertEquals("|1:1 1:2 1:3 1:8 1:12 |2:1 2:2 |5:430 |98:127 |97:1 |99:1 |101:1 |4:1 ", s.toString());
            assertEquals(24000, app().getConfigList().getAudioSampleRate());
            // The first start's controller is removed from tracking and ended before a second
            // start with a rate of 16000.
            started.remove(0).pause().stop().destroy();

            synchronized (data()) {
                config.audioSampleRate = 16000;
            }
            ready(track(Robolectric.buildActivity(MainActivity.class)).setup());
            assertEquals(16000, app().getConfigList().getAudioSampleRate());
        } finally {
            synchronized (data()) {
                config.audioSampleRate = rate;
                data().levels().remove(unknown);
            }
        }
    }
}
