/*
 * Keeps app-wide state for the process: the user bean, config and level lists, friend lists,
 * network types, teen mode, room and foreground flags. onCreate stores the static instance and
 * context, creates an empty user bean, initializes FURenderer and OkgoBase, and registers a
 * foreground/background listener. That listener toggles the float window. On return to the
 * foreground it reconnects missing sockets, and on going to the background it stops
 * LivePlay2Activity's video.
 */
package com.tallevia.ylsp;

import android.content.Context;
import android.util.Log;

import com.faceunity.FURenderer;
import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.bean.ConfigInfoListBean;
import com.tallevia.ylsp.bean.FriendGroupBean;
import com.tallevia.ylsp.bean.FriendInfoBean;
import com.tallevia.ylsp.bean.LevelInfoListBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.socket.LoginSocketUtil;
import com.tallevia.ylsp.socket.RoomSocketUtil;
import com.tallevia.ylsp.utils.AppFrontBackHelper;
import com.tallevia.ylsp.utils.FloatWindowHelper;
import com.zyt.resources.BaseApplication;
import com.zyt.resources.okgo.OkgoBase;

import java.util.ArrayList;
import java.util.List;

public class JiuJiuLiveApplication extends BaseApplication {

    /**
     * Set in onCreate; getInstance and getContext return null until then.
     */
    private static JiuJiuLiveApplication instance;
    private static Context context;
    private UserInfoBean userInfoBean;
    private ConfigInfoListBean configInfoListBean;
    private LevelInfoListBean levelInfoListBean;
    private List<FriendGroupBean> mFriendGroupBeanList = new ArrayList<>();
    private List<FriendInfoBean> mFriendInfoBeanList = new ArrayList<>();
    private byte netType; //当前网络类型
    private byte connNetType; //当前连接网络类型

    private boolean isTeenMode = false;

    private boolean mInRoom = false;
    private boolean isFront = false;

    public boolean isFront() {
        return isFront;
    }

    public boolean isInRoom() {
        return mInRoom;
    }

    public void setInRoom(boolean mInRoom) {
        this.mInRoom = mInRoom;
    }

    public byte getConnNetType() {
        return connNetType;
    }

    public void setConnNetType(byte connNetType) {
        this.connNetType = connNetType;
    }

    public void setNetType(byte netType) {
        this.netType = netType;
    }

    public byte getNetType() {
        return netType;
    }


    public boolean isTeenMode() {
        return isTeenMode;
    }

    public void setTeenMode(boolean teenMode) {
        isTeenMode = teenMode;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // No setter replaces this bean, so once onCreate has run, getUserInfoBean returns this
        // same object for callers to fill in.
        userInfoBean = new UserInfoBean();

        FURenderer.initFURenderer(this);
        OkgoBase.getInstance().init(this);

        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                Log.i("zyt", "onfront");
                isFront = true;
                FloatWindowHelper.setFloatWindowVisible(true);//设置悬浮窗显示
                // Reconnects only for a logged-in user and only when getSocket returns null,
                // leaving an existing connection alone.
                if (LoginSocketUtil.getInstance(context).isLogin()) {
                    if (LoginSocketUtil.getInstance(context).getSocket() == null) {
                        LoginSocketUtil.getInstance(context).reConn();
                    }

                    // LivePlay2Activity.activity is a static field; while it is null, the video
                    // and room-socket steps are skipped.
                    if (LivePlay2Activity.activity != null) {
                        LivePlay2Activity.activity.resumeAllVideo();
                        RoomSocketUtil roomSocketUtil = LivePlay2Activity.activity.getRoomSocketUtil();
                        if (roomSocketUtil == null) {
                            return;
                        }
                        if (roomSocketUtil.getSocket() == null) {
                            roomSocketUtil.reConn();
                        }
                    }
                }
            }

            @Override
            public void onBack() {
                Log.i("zyt", "onback");
                isFront = false;
                FloatWindowHelper.setFloatWindowVisible(false);
                // Video stops on every move to the background regardless of login state, while
                // onFront resumes it only for a logged-in user.
                if (LivePlay2Activity.activity != null) {
                    LivePlay2Activity.activity.stopAllVideo();
                }
            }
        });

    }

    public static JiuJiuLiveApplication getInstance() {
        return instance;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }


    public ConfigInfoListBean getConfigList() {
        return configInfoListBean;
    }

    public void setConfigList(ConfigInfoListBean configInfoListBean) {
        this.configInfoListBean = configInfoListBean;
    }

    /**
     * Copies only the white and black lists into the bean held from setConfigList and leaves its
     * other fields unchanged, so setConfigList must have run first.
     */
    public void setWordsList(ConfigInfoListBean configInfoListBean) {
        this.configInfoListBean.setmWhiteList(configInfoListBean.getmWhiteList());
        this.configInfoListBean.setmBlackList(configInfoListBean.getmBlackList());
    }

    public void setLevelInfoListBean(LevelInfoListBean levelInfoListBean) {
        this.levelInfoListBean = levelInfoListBean;
    }

    public LevelInfoListBean getLevelInfoListBean() {
        return levelInfoListBean;
    }

    /**
     * Keeps the caller's list reference in place of the initial empty list, so later changes to
     * that list show through the getter.
     */
    public void setFriendGroupBeanList(List<FriendGroupBean> friendGroupBeanList) {
        this.mFriendGroupBeanList = friendGroupBeanList;
    }

    public List<FriendGroupBean> getFriendGroupBeanList() {
        return mFriendGroupBeanList;
    }

    public void setFriendInfoBeanList(List<FriendInfoBean> friendInfoBeanList) {
        this.mFriendInfoBeanList = friendInfoBeanList;
    }

    public List<FriendInfoBean> getFriendInfoBeanList() {
        return mFriendInfoBeanList;
    }
}
