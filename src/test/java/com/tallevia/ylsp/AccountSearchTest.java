/*
 * Robolectric tests that drive the account screens (binding a phone, the forgotten and reset
 * password, logging off) and the room and friend searches from MainActivity. They check toasts,
 * button states and, afterwards, the stub server's DataSet. Each test first calls start, which
 * logs in either a saved account or a newly created one and waits until a user id arrives. Screens
 * are then opened by tapping and building the activity from the intent Robolectric recorded.
 * tearDown logs out, so the login singleton and the event bus do not carry over to the next test.
 */
package com.tallevia.ylsp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tallevia.ylsp.activity.*;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.fragment.NewHomeFragment;
import com.tallevia.ylsp.utils.CacheUtil;
import com.tallevia.ylsp.viewModel.SearchResultViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.DataSet;

/** The account and search screens, opened from the main screen, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountSearchTest {
    /**
     * The stub server's data, read to get the codes it sent and to check the phones and passwords
     * it stores afterwards.
     */
    private DataSet data;
    private MainActivity main;
    /**
     * Id of the user actually logged in; for start(0) this is an id the server assigned to the new
     * account.
     */
    private long uid;

    @After
    public void tearDown() {
        AppTestSupport.logout();
    }

    /** Starts the app logged in as userid (password 123456), or as a new account for 0. */
    private void start(long userid) throws Exception {
        // servers() starts the stub servers once per JVM and points the app at them, so it has to
        // run before the activity is built.
        data = AppTestSupport.servers().data;
        if (userid > 0) {
            // A saved account makes the app log in with it; without one, the app registers a new
            // user.
            CacheUtil.saveCache(RuntimeEnvironment.getApplication(),
                    "{\"userid\":" + userid + ",\"password\":\"123456\"}", JiuJiuLiveConstants.ACCOUNT_INFO);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Login finishes asynchronously, so await keeps running the main looper until a user id is
        // set, failing after 10 s.
        AppTestSupport.await("login", () -> JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid() > 0);
        uid = JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid();
    }

    /** Taps the view and starts the screen it opened. */
    private <T extends Activity> T open(Activity from, View tap, Class<T> cls) {
        tap.performClick();
        // performClick only records the intent that was started; building the activity from that
        // intent delivers its extras as the app sent them.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** A row of the Mine tab. */
    private <T extends Activity> T mine(int rowId, Class<T> cls) {
        // Idling after the tab switch lets the fragment change run, so that the row exists before
        // it is tapped.
        main.findViewById(R.id.btn_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return open(main, main.findViewById(rowId), cls);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view and waits for the toast. */
    private static void tap(Activity a, int id, String toast) {
        // The toast record is reset so that an identical earlier toast cannot satisfy the wait.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced click through again
        a.findViewById(id).performClick();
        AppTestSupport.await("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<Integer> rooms(Activity a) {
        GridView gv = a.findViewById(R.id.gv_search);
        List<Integer> ids = new ArrayList<>();
        // Room ids are collected in adapter order, so equality checks the order as well as the
        // content.
        for (int i = 0; i < gv.getAdapter().getCount(); i++) {
            ids.add(((SearchResultViewModel) gv.getAdapter().getItem(i)).getRoomId());
        }
        return ids;
    }

    @Test
    public void bindPhone() throws Exception {
        // A new account has no phone yet, so the screen must offer binding.
        start(0);
        BindPhoneActivity a = mine(R.id.tv_mine_bind_phone, BindPhoneActivity.class);
        AppTestSupport.await("bind info", () -> text(a, R.id.tv_msg).startsWith("账号尚未绑定"));
        assertEquals("绑定手机", text(a, R.id.btn_bind));
        type(a, R.id.edt_phone, "12345");
        // A five-digit number must be refused with this toast instead of getting a code.
        tap(a, R.id.btn_get_code, "请输入正确的手机号");
        type(a, R.id.edt_phone, "13900000013");
        tap(a, R.id.btn_get_code, "验证码发送成功");
        // After a code is sent, the button shows a countdown from 60 and stays disabled until it
        // ends.
        assertEquals("60秒后重新获取", text(a, R.id.btn_get_code));
        assertFalse(a.findViewById(R.id.btn_get_code).isEnabled());
        tap(a, R.id.btn_bind, "验证码不能为空");
        // The valid code is read from the server's DataSet for that phone.
        type(a, R.id.edt_code, data.codeOf("13900000013"));
        tap(a, R.id.btn_bind, "绑定成功");
        assertTrue(a.isFinishing());
        assertEquals("13900000013", data.findUser(uid).phone);
        // Advancing the looper's clock by 60 s runs the countdown to its end, which restores the
        // button's original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(a, R.id.btn_get_code));
    }

    @Test
    public void forgetPassword() throws Exception {
        start(0);
        // The server reads the same DataSet object, so the phone is set while holding its lock.
        synchronized (data) {
            data.findUser(uid).phone = "13900000014";
        }
        ForgetPasswordActivity a = mine(R.id.tv_mine_forget_password, ForgetPasswordActivity.class);
        type(a, R.id.edt_phone, "13900000014");
        tap(a, R.id.tv_get_code, "验证码发送成功");
        tap(a, R.id.btn_retrieve, "验证码不能为空");
        type(a, R.id.edt_code, data.codeOf("13900000014"));
        tap(a, R.id.btn_retrieve, "密码不能为空");
        type(a, R.id.edt_password, "abc123");
        type(a, R.id.edt_password2, "abc124");
        tap(a, R.id.btn_retrieve, "两次密码输入不一致，请重新输入");
        type(a, R.id.edt_password2, "abc123");
        tap(a, R.id.btn_retrieve, "密码重置成功");
        assertTrue(a.isFinishing());
        // checkPassword is given the MD5 of the new password.
        assertTrue(data.checkPassword(uid, DataSet.md5("abc123")));
    }

    @Test
    public void resetPassword() throws Exception {
        start(0);
        ResetPasswordActivity a = mine(R.id.tv_mine_reset_password, ResetPasswordActivity.class);
        // Without a bound phone the screen is in bind mode and hides the new-password field.
        AppTestSupport.await("unbound mode", () -> text(a, R.id.btn_bind).equals("绑定密保"));
        assertEquals(View.GONE, a.findViewById(R.id.reset_pwd).getVisibility());
        type(a, R.id.edt_phone, "13900000015");
        tap(a, R.id.btn_get_code, "验证码发送成功");
        type(a, R.id.edt_code, data.codeOf("13900000015"));
        tap(a, R.id.btn_bind, "绑定成功");
        assertTrue(a.isFinishing());

        // Opening the screen again after binding must show the reset mode and the phone that is
        // now bound.
        ResetPasswordActivity b = mine(R.id.tv_mine_reset_password, ResetPasswordActivity.class);
        AppTestSupport.await("bound mode", () -> text(b, R.id.btn_bind).equals("重置密码"));
        assertEquals("您当前已绑定手机号码为：13900000015", text(b, R.id.tv_msg));
        assertEquals(View.VISIBLE, b.findViewById(R.id.reset_pwd).getVisibility());
        type(b, R.id.edt_phone, "13900000015");
        tap(b, R.id.btn_get_code, "验证码发送成功");
        type(b, R.id.edt_code, data.codeOf("13900000015"));
        type(b, R.id.reset_pwd, "newpw1");
        type(b, R.id.reset_pwd2, "newpw1");
        tap(b, R.id.btn_bind, "密码重置成功");
        assertTrue(b.isFinishing());
        assertTrue(data.checkPassword(uid, DataSet.md5("newpw1")));
    }

    @Test
    public void logOff() throws Exception {
        start(0);
        LogOffActivity a = mine(R.id.tv_mine_log_off, LogOffActivity.class);
        a.findViewById(R.id.tv_apply_log_off).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-enables ButterKnife's debounced clicks
        // The log-off notice is a popup window; its cancel button is gone, so confirm is the only
        // way to close it.
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        View v = dialog.getContentView();
        assertEquals("注销账号请联系官方客服\n\nQQ:100000（微信同号）", ((TextView) v.findViewById(R.id.tv_universal_message)).getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.tv_universal_cancel).getVisibility());
        v.findViewById(R.id.tv_universal_sure).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void memberSearch() throws Exception {
        start(10001);
        NewHomeFragment home = null;
        // Finds the home page among the main screen's fragments to reach its search bar.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeFragment) home = (NewHomeFragment) f;
        }
        SearchActivity a = open(main, home.getView().findViewById(R.id.tv_home_search), SearchActivity.class);
        // The list is copied so that later changes to the user's record cannot alter the expected
        // value; the search screen first lists the recently browsed rooms in this order.
        List<Integer> browsed = new ArrayList<>(data.findUser(10001).browsed);
        AppTestSupport.await("recently browsed", () -> rooms(a).equals(browsed));
        // Pressing the search action on the keyboard is what starts the result screen, which
        // carries the typed text.
        type(a, R.id.edt_search, "歌友");
        ((EditText) a.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        SearchResultActivity r = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        assertEquals("歌友", text(r, R.id.edt_search));
        // The result grid must hold exactly room 8001.
        AppTestSupport.await("results", () -> rooms(r).equals(Arrays.asList(8001)));
    }

    @Test
    public void friendSearch() throws Exception {
        start(10001);
        SearchFriendActivity a = mine(R.id.tv_mine_search_friend, SearchFriendActivity.class);
        type(a, R.id.edt_search, "主播阿强");
        ((EditText) a.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchFriendResultActivity.class.getName(), next.getComponent().getClassName());
        SearchFriendResultActivity r = Robolectric.buildActivity(SearchFriendResultActivity.class, next).setup().get();
        // Searching a host's name lists that host's rooms; searching a number afterwards finds a
        // room by its id.
        AppTestSupport.await("owner's rooms", () -> rooms(r).equals(Arrays.asList(8002, 8003)));
        type(r, R.id.edt_search, "8001");
        ((EditText) r.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.await("room by id", () -> rooms(r).equals(Arrays.asList(8001)));
    }
}
