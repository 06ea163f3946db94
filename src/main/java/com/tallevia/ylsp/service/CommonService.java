/*
 * Turns the app's API commands into typed callbacks. A public request method builds its form with
 * params(), adds its own fields, and passes the map, the reply's bean class and a Reply to post().
 * post sends the form and parses the body, and the Reply forwards the bean to the matching
 * protected hook, which does nothing unless a subclass overrides it. onAfter is shared by every
 * request made through one instance, so an instance that issues two requests sees it twice.
 */
package com.tallevia.ylsp.service;

import android.content.Context;
import android.text.TextUtils;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.bean.BaseBean;
import com.tallevia.ylsp.bean.BaseConfigBean;
import com.tallevia.ylsp.bean.BindPhoneBean;
import com.tallevia.ylsp.bean.GiftListWithVersionBean;
import com.tallevia.ylsp.bean.H5UrlBean;
import com.tallevia.ylsp.bean.LikeListBean;
import com.tallevia.ylsp.bean.PublicHornBean;
import com.tallevia.ylsp.bean.RecentlyBrowseListBean;
import com.tallevia.ylsp.bean.RoomInfoBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.zyt.resources.okgo.OkgoBase;
import com.zyt.resources.util.JsonUtils;
import com.zyt.resources.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's API requests. Callers subclass it anonymously and override the callbacks they need.
 * Each request is a POST to the API address with its command (cmd), the user (uid, sid) where the
 * user matters, and its own params; the JSON reply is parsed into the bean (null when unreadable).
 * Callbacks run on the main thread; onAfter() follows every request, answered or failed.
 */
public class CommonService {

    /**
     * http://&lt;ylsp.server&gt;:21549/E/Api when the system property ylsp.server is set.
     */
    private static String apiUrl() {
        // Read on every request, so setting or clearing the property takes effect from the next
        // call; an empty value counts as unset and falls back to the built-in address.
        String server = System.getProperty("ylsp.server");
        return TextUtils.isEmpty(server) ? JiuJiuLiveConstants.BASE_CONFIG : "http://" + server + ":21549/E/Api";
    }

    /**
     * Base form of every request: cmd as decimal text, plus uid and sid of the application's user
     * when withUser is set, read at call time, so a request made before login sends whatever the
     * user bean holds then.
     */
    private static Map<String, String> params(int cmd, boolean withUser) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", String.valueOf(cmd));
        if (withUser) {
            UserInfoBean user = JiuJiuLiveApplication.getInstance().getUserInfoBean();
            params.put("uid", String.valueOf(user.getUserid()));
            // A null session id goes out as an empty sid rather than the text null.
            params.put("sid", user.getCguid() == null ? "" : user.getCguid());
        }
        return params;
    }

    /**
     * Forwards a parsed bean to one hook; each request supplies an anonymous one, which keeps
     * post() independent of the hook it ends in.
     */
    private abstract class Reply<T> {
        abstract void on(T bean);
    }

    /**
     * Shared by all the requests: cls is the type the body is parsed into, and reply is called
     * once for each answered request.
     */
    private <T> void post(Map<String, String> params, final Class<T> cls, final Reply<T> reply) {
        OkgoBase.getInstance().post(apiUrl(), params, new OkgoBase.StringCallback() {
            @Override
            public void onSuccess(String body) {
                T bean = null;
                // A body that fails to parse is logged and passed on as a null bean, so hooks must
                // handle null rather than expect a parse error.
                try {
                    bean = JsonUtils.parseT(body, cls);
                } catch (RuntimeException e) {
                    LogUtils.i("CommonService", "unreadable reply: " + body);
                }
                reply.on(bean);
                // onAfter runs once the hook has returned, so work done there sees the hook's
                // effects.
                onAfter();
            }

            @Override
            public void onError(Exception e) {
                // A failed request reaches no success hook, only onAfter, so a caller that must
                // tell failure from success has to track it itself, for instance with a flag set
                // in the hook.
                LogUtils.i("CommonService", "request failed: " + e);
                onAfter();
            }
        });
    }

    public void getBaseConfig(Context context) {
        // cmd 20001 goes without uid and sid, so the config can be fetched before any login.
        post(params(20001, false), BaseConfigBean.class, new Reply<BaseConfigBean>() {
            void on(BaseConfigBean bean) {
                onGetBaseConfigSuccess(bean);
            }
        });
    }

    /**
     * cmd 20003: the whole catalog with its version; cmd 20002: the room's gift statuses.
     */
    public void getGiftList(Context context, int cmd, int roomId) {
        // Same as the four-argument form with reconn false.
        getGiftList(context, cmd, roomId, false);
    }

    public void getGiftList(Context context, int cmd, int roomId, final boolean reconn) {
        Map<String, String> params = params(cmd, false);
        // roomId is sent as decimal text next to cmd; reconn never goes to the server and only
        // comes back to the hook.
        params.put("roomId", String.valueOf(roomId));
        post(params, GiftListWithVersionBean.class, new Reply<GiftListWithVersionBean>() {
            void on(GiftListWithVersionBean bean) {
                onGetGiftListSuccess(bean, reconn);
            }
        });
    }

    public void getH5Url(Context context) {
        post(params(20005, false), H5UrlBean.class, new Reply<H5UrlBean>() {
            void on(H5UrlBean bean) {
                onGetH5UrlSuccess(bean);
            }
        });
    }

    public void getPublicHorn(Context context) {
        post(params(20007, false), PublicHornBean.class, new Reply<PublicHornBean>() {
            void on(PublicHornBean bean) {
                onGetPublicHornSuccess(bean);
            }
        });
    }

    /**
     * The room and the address of its room server, for entering it.
     */
    public void getRoomInfo(Context context, int roomId) {
        Map<String, String> params = params(20009, false);
        params.put("roomId", String.valueOf(roomId));
        post(params, RoomInfoBean.class, new Reply<RoomInfoBean>() {
            void on(RoomInfoBean bean) {
                onGetRoomInfoSuccess(bean);
            }
        });
    }

    /**
     * The rooms of the home list, the pages of the live room pager.
     */
    public void getRoomList(Context context) {
        // Sent without the user, and the reply is parsed into the same bean type as the followed
        // lists.
        post(params(20011, false), LikeListBean.class, new Reply<LikeListBean>() {
            void on(LikeListBean bean) {
                onGetRoomListSuccess(bean);
            }
        });
    }

    /**
     * cmd 21007 followed hosts, 21009 followed rooms, 21011 managed rooms.
     */
    public void getLikeList(Context context, int cmd, int page, int size, final int refreshOrLoadMore) {
        // Paging is up to the caller: page and size go out as given, and refreshOrLoadMore comes
        // back unchanged in the hook, so one hook can serve several kinds of load, told apart by
        // that value.
        Map<String, String> params = params(cmd, true);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        post(params, LikeListBean.class, new Reply<LikeListBean>() {
            void on(LikeListBean bean) {
                onGetLikeListSuccess(bean, refreshOrLoadMore);
            }
        });
    }

    public void getRecentlyBrowseList(Context context) {
        post(params(21013, true), RecentlyBrowseListBean.class, new Reply<RecentlyBrowseListBean>() {
            void on(RecentlyBrowseListBean bean) {
                onGetRecentlyBrowseListSuccess(bean);
            }
        });
    }

    /**
     * The rooms whose name or id, or whose owner's nickname or id, match the keyword.
     */
    public void search(Context context, String keyword) {
        Map<String, String> params = params(21015, true);
        params.put("keyword", keyword);
        // Results are parsed into RecentlyBrowseListBean, the same type as the recent-browse list.
        post(params, RecentlyBrowseListBean.class, new Reply<RecentlyBrowseListBean>() {
            void on(RecentlyBrowseListBean bean) {
                onSearchSuccess(bean);
            }
        });
    }

    /**
     * Follows the room (it joins the followed rooms, cmd 21009).
     */
    public void collectRoom(Context context, int roomId) {
        // The room goes as roomId; the follower is the current user named by uid and sid.
        Map<String, String> params = params(21019, true);
        params.put("roomId", String.valueOf(roomId));
        post(params, BaseBean.class, new Reply<BaseBean>() {
            void on(BaseBean bean) {
                onCollectRoomSuccess(bean);
            }
        });
    }

    /**
     * Reports a user of the room: the reason picked and the user's own words.
     */
    public void report(Context context, long userId, String reason, String msg) {
        Map<String, String> params = params(21017, true);
        // userId is a long, so ids past the int range are sent in full.
        params.put("userId", String.valueOf(userId));
        params.put("reason", reason);
        params.put("msg", msg);
        post(params, BaseBean.class, new Reply<BaseBean>() {
            void on(BaseBean bean) {
                onReportSuccess(bean);
            }
        });
    }

    public void getBindPhoneInfo(Context context) {
        post(params(22001, true), BindPhoneBean.class, new Reply<BindPhoneBean>() {
            void on(BindPhoneBean bean) {
                onGetBindPhoneInfoSuccess(bean);
            }
        });
    }

    public void getBindCode(Context context, String phone) {
        Map<String, String> params = params(22003, true);
        params.put("phone", phone);
        post(params, BaseBean.class, new Reply<BaseBean>() {
            void on(BaseBean bean) {
                onGetBindCodeSuccess(bean);
            }
        });
    }

    public void bindPhone(Context context, String phone, String code) {
        Map<String, String> params = params(22005, true);
        params.put("phone", phone);
        params.put("code", code);
        post(params, BaseBean.class, new Reply<BaseBean>() {
            void on(BaseBean bean) {
                onBindPhoneSuccess(bean);
            }
        });
    }

    /**
     * Code for a forgotten password, sent to a bound phone.
     */
    public void getCode(Context context, String phone, boolean flag) {
        // Sent without uid and sid, unlike getResetCode; the account is named by the phone alone.
        Map<String, String> params = params(22007, false);
        params.put("phone", phone);
        // flag travels as "1" for true and "0" for false, as in getResetCode.
        params.put("flag", flag ? "1" : "0");
        post(params, BaseBean.class, new Reply<BaseBean>() {
            void on(BaseBean bean) {
                onGetCodeSuccess(bean);
            }
        });
    }

    public void retrieve(Context context, String phone, String code, String password) {
        // Also without uid and sid: phone, code and the new password are all the server gets to
        // name the account.
        Map<String, String> params = params(22009, false);
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        post(params, BaseBean.class, new Reply<BaseBean>() {
            void on(BaseBean bean) {
                onRetrieveSuccess(bean);
            }
        });
    }

    /**
     * Code for resetting the password, sent to the user's bound phone.
     */
    public void getResetCode(Context context, String phone, boolean flag) {
        Map<String, String> params = params(22011, true);
        params.put("phone", phone);
        params.put("flag", flag ? "1" : "0");
        post(params, BaseBean.class, new Reply<BaseBean>() {
            void on(BaseBean bean) {
                onGetResetCodeSuccess(bean);
            }
        });
    }

    public void resetPwd(Context context, String code, String password) {
        // Takes no phone: the user is named by uid and sid only.
        Map<String, String> params = params(22013, true);
        params.put("code", code);
        params.put("password", password);
        post(params, BaseBean.class, new Reply<BaseBean>() {
            void on(BaseBean bean) {
                onResetSuccess(bean);
            }
        });
    }

    /**
     * The hooks below are empty; a subclass overrides the ones for the requests it makes, and each
     * may receive a null bean after an unreadable reply.
     */
    protected void onGetBaseConfigSuccess(BaseConfigBean bean) {
    }

    protected void onGetGiftListSuccess(GiftListWithVersionBean bean, boolean reconn) {
    }

    protected void onGetH5UrlSuccess(H5UrlBean bean) {
    }

    protected void onGetPublicHornSuccess(PublicHornBean bean) {
    }

    protected void onGetRoomInfoSuccess(RoomInfoBean bean) {
    }

    protected void onGetRoomListSuccess(LikeListBean bean) {
    }

    protected void onGetLikeListSuccess(LikeListBean bean, Integer refreshOrLoadMore) {
    }

    protected void onGetRecentlyBrowseListSuccess(RecentlyBrowseListBean bean) {
    }

    protected void onSearchSuccess(RecentlyBrowseListBean bean) {
    }

    protected void onCollectRoomSuccess(BaseBean bean) {
    }

    protected void onReportSuccess(BaseBean bean) {
    }

    protected void onGetBindPhoneInfoSuccess(BindPhoneBean bean) {
    }

    protected void onGetBindCodeSuccess(BaseBean bean) {
    }

    protected void onBindPhoneSuccess(BaseBean bean) {
    }

    protected void onGetCodeSuccess(BaseBean bean) {
    }

    protected void onRetrieveSuccess(BaseBean bean) {
    }

    protected void onGetResetCodeSuccess(BaseBean bean) {
    }

    protected void onResetSuccess(BaseBean bean) {
    }

    /**
     * Shared by all the requests; an instance running two requests gets two calls, in whatever
     * order the replies arrive.
     */
    protected void onAfter() {
    }
}
