/*
 * Hosts the app's five main tabs as fragments that all stay in one container and are switched by
 * showing one and hiding the rest, driven by either the RadioGroup or the TabButtonGroup. On
 * creation it asks a CommonService for the base config and H5 page URLs, and for the gift list
 * when the login socket needs one; the callbacks store results on the application object, pass
 * URLs to the fragments, or write JSON to the cache. One transaction field is shared: each tab
 * listener begins it, showFragment fills it and the listener commits it. EventBus events trigger
 * gift reloads, a deferred H5 request after login, an exit popup and entry into live rooms. A
 * teen-mode dialog is offered from onWindowFocusChanged on a new day, and the back key asks before
 * stopping the login socket and calling killApp.
 */
package com.tallevia.ylsp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.BaseConfigBean;
import com.tallevia.ylsp.bean.BaseEventsBean;
import com.tallevia.ylsp.bean.ConfigInfoListBean;
import com.tallevia.ylsp.bean.GiftInfoListBean;
import com.tallevia.ylsp.bean.GiftListWithVersionBean;
import com.tallevia.ylsp.bean.H5UrlBean;
import com.tallevia.ylsp.bean.LevelInfoListBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.dialog.TeenDialog;
import com.tallevia.ylsp.fragment.AllActivitiesFragment;
import com.tallevia.ylsp.fragment.LikeFragment;
import com.tallevia.ylsp.fragment.MineFragment;
import com.tallevia.ylsp.fragment.MyFriendFragment;
import com.tallevia.ylsp.fragment.NewHomeFragment;
import com.tallevia.ylsp.fragment.NewRankFragment;
import com.tallevia.ylsp.service.CommonService;
import com.tallevia.ylsp.service.ForegroundService;
import com.tallevia.ylsp.socket.LoginSocketUtil;
import com.tallevia.ylsp.utils.BaseConfigUtil;
import com.tallevia.ylsp.utils.CacheUtil;
import com.tallevia.ylsp.utils.StatusBarUtil;
import com.tallevia.ylsp.utils.TabButtonGroup;
import com.tallevia.ylsp.views.UniversalDialog;
import com.zyt.resources.UncaughtExceptionHandlerImpl;
import com.zyt.resources.base.BaseActivity;
import com.zyt.resources.okgo.OkgoCookieManage;
import com.zyt.resources.util.DateUtils;
import com.zyt.resources.util.HandlerUtils;
import com.zyt.resources.util.JsonUtils;
import com.zyt.resources.util.RedirectUtils;
import com.zyt.resources.util.SharedPreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared at the end of onDestroy, so it is null before the first creation
     * and after destruction.
     */
    public static MainActivity activity;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.btn_home)
    RadioButton btnHome;
    @BindView(R.id.btn_favorite)
    RadioButton btnFavorite;
    @BindView(R.id.btn_rank)
    RadioButton btnRank;
    @BindView(R.id.btn_mine)
    RadioButton btnMine;
    @BindView(R.id.bottom_container)
    RadioGroup bottomContainer;
    @BindView(R.id.btn_activities)
    RadioButton btnActivities;

    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    /**
     * Assigned in addFragment; the tab listeners rely on it, so addFragment must run before any
     * tab change.
     */
    private FragmentManager manager;
    /**
     * Shared between the tab listeners and showFragment: it is only valid between a listener's
     * beginTransaction and its commit.
     */
    private FragmentTransaction transaction;
    private NewHomeFragment homeFragment;
    private LikeFragment likeFragment;
    private AllActivitiesFragment allActivitiesFragment;
    private NewRankFragment rankFragment;
    private MineFragment mineFragment;
    /**
     * Index order is the tab order (0 home, 1 like, 2 activities, 3 rank, 4 mine), which the
     * RadioGroup switch and the TabButtonGroup positions both depend on.
     */
    private List<Fragment> fragmentList;
    private Unbinder unbinder;
    private UniversalDialog quitDialog;
    private MyFriendFragment mMyFriendFragment;
    private TeenDialog teenDialog;
    private HashMap<String, String> mInstall_params;
    /**
     * True only outside teen mode until the teen dialog is dismissed; onWindowFocusChanged reads
     * it before showing the dialog.
     */
    private boolean openDialog = false;
    /** The H5 URLs came before the login; they are asked for again on "refresh_user_info". */
    private boolean h5BeforeLogin = false;

    //统一按键点击事件管理
    @BindView(R.id.tab_group)
    TabButtonGroup mTabButtonGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // View binding must come before any bound view is touched below: bottomContainer,
        // mTabButtonGroup, and llRoot for dialogs. Saved fragments are not restored: the tabs are
        // made anew below, and restored copies would stay in the container beside them.
        super.onCreate(null);
        StatusBarUtil.hideBottomNav(this);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        activity = this;

        // The foreground service is started on every creation of this activity.
        startService(new Intent(this, ForegroundService.class));
        // initFragment fills fragmentList, which addFragment reads, so these two calls must stay
        // in this order.
        initFragment();
        addFragment();
        // Both requests answer through the commonService callbacks below; the H5 answer may be
        // dropped and retried later if the login is not done yet.
        commonService.getBaseConfig(getActivity());
        commonService.getH5Url(getActivity());

        // The same request is repeated whenever a GET_GIFT_LIST string event arrives.
        if (LoginSocketUtil.getInstance(this).isNeedGetGiftList()){
            commonService.getGiftList(this, 20003,0);
        }
        if (!JiuJiuLiveApplication.getInstance().isTeenMode()) {
            // Created once; its dismiss listener clears openDialog so later focus changes do not
            // show it again.
            if (teenDialog == null) {
                teenDialog = new TeenDialog(this);
                teenDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        openDialog = false;
                    }
                });
            }
            openDialog = true;
        } else {
            openDialog = false;
            // In teen mode no dialog is armed and TeenModeActivity is opened on top of this one.
            RedirectUtils.startActivity(this, TeenModeActivity.class);
        }
        bottomContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A new transaction for each checked change; an id matching no case still commits
                // an empty one.
                transaction = manager.beginTransaction();
                switch (checkedId) {
                    case R.id.btn_home:
                        showFragment(0);
                        break;
                    case R.id.btn_favorite:
                        showFragment(1);
                        break;
                    case R.id.btn_activities:
                        showFragment(2);
                        break;
                    case R.id.btn_rank:
                        showFragment(3);
                        break;
                    case R.id.btn_mine:
                        showFragment(4);
                        break;


                }
                transaction.commit();
            }
        });
        mTabButtonGroup.setOnViewPageChangeListener(new TabButtonGroup.OnViewPageChangeListener() {
            @Override
            public void OnViewPageChange(int curPosition) {
                // The position is used directly as the fragment index; an out-of-range value such
                // as 7 matches no i in showFragment, so all five tabs are hidden.
                transaction = manager.beginTransaction();
                showFragment(curPosition);
                transaction.commit();
            }
        });

        // Tab 0 is selected first, matching addFragment, which leaves only the home fragment
        // visible.
        mTabButtonGroup.setCurPosition(0);
        // Link data carried by the launching intent is handed to MobclickLink together with
        // umlinkAdapter.
        Uri uri = getIntent().getData();
        if (uri != null) {
            MobclickLink.handleUMLinkURI(this, uri, umlinkAdapter);
        }

        //SP中未记录时返回 false
        SharedPreferences sp = mContext.getSharedPreferences("MY_PREFERENCE", Activity.MODE_PRIVATE);
        // A missing key reads as false, so install params are requested on any run where the flag
        // was never saved as true.
        boolean hasGetInstallParams = sp.getBoolean("key_Has_Get_InstallParams", false);
        //延迟2000ms，可以使用mDelay =0 ，不延迟
        int mDelay = 2000;
        if (!hasGetInstallParams) {
            // A Handler built without a Looper uses the current thread's, so the delayed request
            // runs on the main thread after mDelay ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //第一个参数是Activity或者Context,第二个参数是联调开关,第三个参数是getInstallParams回调实例
                    MobclickLink.getInstallParams(mContext, true, umlinkAdapter);
                }
            }, mDelay);
        }
    }


    /**
     * Runs on every focus gain and loss. While openDialog is set, the dialog is shown only when
     * the stored day value differs from today's, and today's is stored at once, so it appears at
     * most once per day value.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (openDialog) {
            int date = SharedPreUtils.getInt(this, "showTeenModeDate");
            int cur = DateUtils.getCurDateInt();
            if (date != cur) {
                // The dialog is anchored at the centre of llRoot, which is why llRoot has to be
                // bound before this callback fires.
                teenDialog.showAtLocation(llRoot, Gravity.CENTER, 0, 0);
                SharedPreUtils.putInt(this, "showTeenModeDate", cur);
            }
        }

        // Bottom-nav hiding is reapplied here and in onResume, besides the call in onCreate.
        StatusBarUtil.hideBottomNav(this);
    }

    private void initFragment() {
        homeFragment = new NewHomeFragment();
        likeFragment = new LikeFragment();
        allActivitiesFragment = new AllActivitiesFragment();
        rankFragment = new NewRankFragment();
        mineFragment = new MineFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(likeFragment);
        fragmentList.add(allActivitiesFragment);
        fragmentList.add(rankFragment);
        fragmentList.add(mineFragment);
    }

    /**
     * Tabs 1 to 4 are added hidden and tab 0 is added last and left visible; all five stay
     * attached, so a tab switch only toggles visibility and each fragment keeps its state.
     */
    private void addFragment() {
        //获取fragment管理者
        manager = getSupportFragmentManager();

        //开启事务
        transaction = manager.beginTransaction();
        transaction.add(R.id.fragment_container, fragmentList.get(1));
        transaction.hide(fragmentList.get(1));

        transaction.add(R.id.fragment_container, fragmentList.get(2));
        transaction.hide(fragmentList.get(2));

        transaction.add(R.id.fragment_container, fragmentList.get(3));
        transaction.hide(fragmentList.get(3));

        transaction.add(R.id.fragment_container, fragmentList.get(4));
        transaction.hide(fragmentList.get(4));

        transaction.add(R.id.fragment_container, fragmentList.get(0));
        //提交事务
        transaction.commit();
    }

    /**
     * Precondition: transaction has already been begun by the caller. For index 2, fragments 0, 1,
     * 3 and 4 are hidden and fragment 2 is shown in one pass.
     */
    private void showFragment(int index) {
        for (int i = 0; i < fragmentList.size(); i++) {
            if (index == i) {
                transaction.show(fragmentList.get(index));
            } else {
                transaction.hide(fragmentList.get(i));
            }
        }
    }

    /**
     * Delivered on the main thread; events whose bundle is null are ignored in every branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventsBean bean) {
        // An error message from the bundle's "msg" is shown with only a confirm button, and
        // confirming stops the login socket and calls killApp.
        if (TextUtils.equals(bean.getKey(), JiuJiuLiveConstants.SHOW_ERROR_POP)) {
            Bundle bundle = bean.getBundle();
            if (bundle != null) {
                UniversalDialog universalDialog = new UniversalDialog(this);
                universalDialog.setOnUniversalDialogClick(new UniversalDialog.OnUniversalDialogClick() {
                    @Override
                    public void onSure() {
                        //退出app
                        LoginSocketUtil.getInstance(MainActivity.this).stopSelf();
                        JiuJiuLiveApplication.getApplication().killApp();
                        OkgoCookieManage.getInstance().removeCookie(JiuJiuLiveConstants.BASE_CONFIG);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                universalDialog.hideCancel();
                universalDialog.setMessage(bundle.getString("msg"));
                universalDialog.showAtLocation(llRoot, Gravity.CENTER, 0, 0);
            }
        }else if (TextUtils.equals(bean.getKey(), JiuJiuLiveConstants.HORN_ENTER_ROOM)){
            Bundle bundle = bean.getBundle();
            if (bundle != null) {
                // The loading text is shown first and the room opens 1000 ms later using roomId
                // and hidden from the captured bundle.
                showLoading("正在进入房间...");
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseConfigUtil.toLivePlayActivity(MainActivity.this,bundle.getInt("roomId"),bundle.getInt("hidden"));
                    }
                },1000);

            }
        }else if (TextUtils.equals(bean.getKey(), JiuJiuLiveConstants.TO_LIVE_PLAY)){
            Bundle bundle = bean.getBundle();
            if (bundle != null) {
                // Unlike HORN_ENTER_ROOM, this opens the room at once with no loading text.
                BaseConfigUtil.toLivePlayActivity(MainActivity.this,bundle.getInt("roomId"),bundle.getInt("hidden"));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (TextUtils.equals(event, JiuJiuLiveConstants.GET_GIFT_LIST)) {
            commonService.getGiftList(this, 20003,0);
        } else if (TextUtils.equals(event, JiuJiuLiveConstants.REFRESH_USER_INFO) && h5BeforeLogin) {
            h5BeforeLogin = false;
            commonService.getH5Url(this);
        }

    }

    /**
     * super is not called, so back never finishes the activity directly. The dialog is built once
     * and reused, but its click listener is replaced on each press.
     */
    @Override
    public void onBackPressed() {
        if (quitDialog == null) {
            quitDialog = new UniversalDialog(this);
        }
        quitDialog.setMessage("是否退出99娱乐视频\n\nwww.videoapp.example");

        quitDialog.setOnUniversalDialogClick(new UniversalDialog.OnUniversalDialogClick() {
            @Override
            public void onSure() {
                // The user id in the crash handler is reset before the socket is stopped and the
                // app is killed.
                UncaughtExceptionHandlerImpl.getInstance().setUserid(0);
                LoginSocketUtil.getInstance(MainActivity.this).stopSelf();
                // Passing 0 for both animations removes the transition animation.
                overridePendingTransition(0, 0);
                JiuJiuLiveApplication.getApplication().killApp();
                OkgoCookieManage.getInstance().removeCookie(JiuJiuLiveConstants.BASE_CONFIG);
            }

            @Override
            public void onCancel() {
                if (quitDialog != null && quitDialog.isShowing()) {
                    quitDialog.dismiss();
                }
            }
        });
        quitDialog.showAtLocation(llRoot, Gravity.CENTER, 0, 0);
    }


    /**
     * Lets other classes anchor popups on this activity's root layout.
     */
    public RelativeLayout getLlRoot() {
        return llRoot;
    }

    /**
     * Response handlers for the requests made in onCreate and onMessageEvent; a null bean or a
     * negative code makes each of them do nothing.
     */
    private CommonService commonService = new CommonService() {
        @Override
        protected void onGetBaseConfigSuccess(BaseConfigBean bean) {
            if (bean == null || bean.getCode() < 0) {
                return;
            }
            // Each level entry goes into one list by type, checked in turn; an entry of type 3,
            // for example, matches no branch and is dropped.
            List<BaseConfigBean.LevelListBean> levelListBeans = bean.getLevelList();

            LevelInfoListBean levelInfoListBean = new LevelInfoListBean();
            for (int num = 0; num < levelListBeans.size(); num++) {
                if (levelListBeans.get(num).getType() == 1) {              //财富等级
                    levelInfoListBean.getPayLevelList().add(levelListBeans.get(num));
                } else if (levelListBeans.get(num).getType() == 2) {         //主播等级
                    levelInfoListBean.getSingerLevelList().add(levelListBeans.get(num));
                } else if (levelListBeans.get(num).getType() == 5) {      //官方等级
                    levelInfoListBean.getOfficialLevelList().add(levelListBeans.get(num));
                } else if (levelListBeans.get(num).getType() == 98) {      //特殊等级
                    levelInfoListBean.getSpecialLevelList().add(levelListBeans.get(num));
                } else if (levelListBeans.get(num).getType() == 97) {     //SP等级
                    levelInfoListBean.getSlLevelList().add(levelListBeans.get(num));
                } else if (levelListBeans.get(num).getType() == 99) {   //周星榜
                    levelInfoListBean.getWeekStarLevelList().add(levelListBeans.get(num));
                } else if (levelListBeans.get(num).getType() == 101) {   //家族荣誉 军团勋章
                    levelInfoListBean.getHonorLevelList().add(levelListBeans.get(num));
                }else if (levelListBeans.get(num).getType() == 4) {     //房间等级
                    levelInfoListBean.getRoomLevelList().add(levelListBeans.get(num));
                }
            }
            // The grouped levels replace the application's previous LevelInfoListBean as a whole.
            JiuJiuLiveApplication.getInstance().setLevelInfoListBean(levelInfoListBean);

            ConfigInfoListBean configInfoListBean = new ConfigInfoListBean();
            configInfoListBean.setConfigList(bean.getConfigList());
            configInfoListBean.setmBlackList(bean.getmBlackList());
            configInfoListBean.setmWhiteList(bean.getmWhiteList());
            configInfoListBean.setSingerIcon(bean.getSingerIcon());

            // A missing sample rate falls back to the constant, so the stored config always has
            // one.
            if (bean.getAudioSampleRate() != null){
                configInfoListBean.setAudioSampleRate(bean.getAudioSampleRate());
            }else {
                configInfoListBean.setAudioSampleRate(JiuJiuLiveConstants.audioSampleRate);
            }
            // A null game list is not copied, leaving the new ConfigInfoListBean's default in
            // place.
            if (bean.getGameList() != null){
                configInfoListBean.setGameList(bean.getGameList());
            }

            JiuJiuLiveApplication.getInstance().setConfigList(configInfoListBean);
            // The mine tab is refreshed only after the new config has been stored on the
            // application.
            mineFragment.setUserInfo();
        }

        @Override
        protected void onGetH5UrlSuccess(H5UrlBean bean) {
            if (bean == null || bean.getCode() < 0) {
                return;
            }
            // The pages' URLs carry the user's uid and sid, so they wait for the login.
            if (!LoginSocketUtil.getInstance(MainActivity.this).isLogin()) {
                h5BeforeLogin = true;
                return;
            }
            Log.d("api6",JsonUtils.toStr(bean));
            // The URLs go to the home, rank and activities tabs, and the whole bean is then cached
            // as JSON under WEB_CACHE.
            homeFragment.setIndexUrl(bean.getIndex(),bean.getGroup());
            rankFragment.setRankUrl(bean.getSuperlist(),bean.getRank());
            allActivitiesFragment.setActivityUrl(bean.getActivity());

            String content = JsonUtils.toStr(bean);
            CacheUtil.saveCache(MainActivity.this,content,JiuJiuLiveConstants.WEB_CACHE);
        }

        @Override
        protected void onGetGiftListSuccess(GiftListWithVersionBean bean, boolean update) {

            if (bean == null || bean.getCode() < 0) {
                return;
            }
            // The version is stored first; then the gift and seal lists are cached as JSON under
            // GIFT_INFO, and REFRESH_GIFT tells subscribers to reload them.
            SharedPreUtils.putInt(MainActivity.this,"gift_version",bean.getVer());
            GiftInfoListBean infoListBean = new GiftInfoListBean();
            infoListBean.setGiftList(bean.getGiftList());
            infoListBean.setSealList(bean.getSealList());
            String content = JsonUtils.toStr(infoListBean);
            CacheUtil.saveCache(MainActivity.this,content,JiuJiuLiveConstants.GIFT_INFO);
            EventBus.getDefault().post(JiuJiuLiveConstants.REFRESH_GIFT);
        }
    };

    UMLinkListener umlinkAdapter = new UMLinkListener() {

        @Override
        public void onLink(String path, HashMap<String, String> query_params) {
        }

        @Override
        public void onError(String error) {
        }

        @Override
        public void onInstall(HashMap<String, String> params, Uri uri) {
        }
    };

    /**
     * 处理通过链接唤起时传入的数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getData();
        // The new intent is not passed to setIntent, so getIntent() still returns the launching
        // intent afterwards.
        Uri uri = intent.getData();
        if (uri!=null){
            MobclickLink.handleUMLinkURI(this,uri,umlinkAdapter);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied on each resume, so the bottom nav stays hidden after returning from another
        // screen.
        StatusBarUtil.hideBottomNav(this);

    }


    @Override
    protected void onDestroy() {
        // Checked for null because unbind, run later in this method, is what clears the bound
        // views.
        if (mTabButtonGroup != null) {
            mTabButtonGroup.cancelAnim();
        }
        homeFragment = null;
        likeFragment = null;
        rankFragment = null;
        mineFragment = null;
        mMyFriendFragment = null;
        // Cleared before super.onDestroy, so fragmentList is empty from here on.
        fragmentList.clear();
        super.onDestroy();
        // Unbinding nulls every bound view field, and a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        activity = null;
    }
}
