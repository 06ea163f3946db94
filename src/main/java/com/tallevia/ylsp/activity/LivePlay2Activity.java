/*
 * Runs a swipeable live room in which the pager page in view decides which room is joined.
 * Entering a room makes a new RoomBaseBean and gift panels, then asks the API for the room's
 * server; that answer opens a RoomSocketUtil whose callbacks update the shared RoomBaseBean, start
 * or stop the owner's video and redraw the pages. Leaving detaches the listener, sends the leave
 * and stops media before the next room is entered. Buttons and dialogs send chat, horns, gifts and
 * reports through the current socket or CommonService, and EventBus events refresh the gift panels
 * and open user popups.
 */
package com.tallevia.ylsp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.avmodule;
import com.tallevia.ylsp.bean.BaseBean;
import com.tallevia.ylsp.bean.BaseEventsBean;
import com.tallevia.ylsp.bean.ChatBean;
import com.tallevia.ylsp.bean.ConfigInfoListBean;
import com.tallevia.ylsp.bean.GiftBean;
import com.tallevia.ylsp.bean.JoinRoomBean;
import com.tallevia.ylsp.bean.LikeListBean;
import com.tallevia.ylsp.bean.LuckyGiftWinBean;
import com.tallevia.ylsp.bean.OTOMicResponseBean;
import com.tallevia.ylsp.bean.OnMicRadioBean;
import com.tallevia.ylsp.bean.OnQuitRoomBean;
import com.tallevia.ylsp.bean.OnSwitchRoomStatusBean;
import com.tallevia.ylsp.bean.OnUnionMicDownBean;
import com.tallevia.ylsp.bean.OnVideoChangeResponseBean;
import com.tallevia.ylsp.bean.RoomBaseBean;
import com.tallevia.ylsp.bean.RoomConfigBean;
import com.tallevia.ylsp.bean.RoomGiftBean;
import com.tallevia.ylsp.bean.RoomInfoBean;
import com.tallevia.ylsp.bean.RoomUserBean;
import com.tallevia.ylsp.bean.RunWayGiftBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.dialog.ReportDialog;
import com.tallevia.ylsp.fragment.Horn2Fragment;
import com.tallevia.ylsp.fragment.LiveAudienceListFragment;
import com.tallevia.ylsp.fragment.LiveGiftFragment;
import com.tallevia.ylsp.fragment.LiveGroupSendGiftFragment;
import com.tallevia.ylsp.fragment.PublicChat2Fragment;
import com.tallevia.ylsp.service.CommonService;
import com.tallevia.ylsp.socket.OnRoomResponseListener;
import com.tallevia.ylsp.socket.RoomSocketUtil;
import com.tallevia.ylsp.viewModel.LikeListViewModel;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
import com.tallevia.ylsp.views.LivePublicChatTextDialog;
import com.tallevia.ylsp.views.MoreDialog;
import com.tallevia.ylsp.views.PriMicListDialog;
import com.tallevia.ylsp.views.VerticalViewPager2;
import com.zyt.resources.base.BaseActivity;
import com.zyt.resources.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The live room. Opened with the extras "roomId" and "hidden" (BaseConfigUtil.toLivePlayActivity).
 * The vertical pager's pages are the rooms of the home list, starting at the opened room; the room
 * of the current page is joined through its own RoomSocketUtil, and swiping leaves it (5001) and
 * joins the next. Room socket callbacks come on socket threads and are moved to the UI thread.
 */
public class LivePlay2Activity extends BaseActivity implements OnRoomResponseListener {

    /**
     * The room screen that is open, or null.
     */
    public static LivePlay2Activity activity;

    @BindView(R.id.vp)
    VerticalViewPager2 vp;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;

    /**
     * roomId is the room shown and joined; page changes compare against it to tell a real switch
     * from reselecting the same room. hidden is passed unchanged to every room entered.
     */
    private int roomId, hidden;
    /**
     * Replaced on each room entered; the gift panels are built with the instance current at that
     * moment, which is why enterRoom makes new panels right after a new one.
     */
    private RoomBaseBean roomBaseBean;
    /**
     * Null until the room info answer connects and again after leaving; each send checks it, and
     * onGetRoomInfoSuccess treats non-null as already connected.
     */
    private RoomSocketUtil roomSocketUtil;
    private final avmodule avModule = new avmodule();
    /**
     * The user avModule plays in slot 1 (the room's owner while he is in the room), or 0.
     */
    private int playUserid;
    /**
     * Pager data. It starts with only the opened room so the pager has a page before the room list
     * arrives.
     */
    private final List<LikeListViewModel> rooms = new ArrayList<>();
    /**
     * Live page views by pager position, so refreshPages can redraw pages already on screen
     * without rebuilding them.
     */
    private final SparseArray<View> pages = new SparseArray<>();
    private PublicChat2Fragment publicChatFragment;
    private Horn2Fragment hornFragment;
    private LiveAudienceListFragment audienceListFragment;
    /**
     * Two instances of the same dialog class, so the horn type set on hornDialog leaves the chat
     * dialog's mode as it was.
     */
    private LivePublicChatTextDialog chatDialog, hornDialog;
    private MoreDialog moreDialog;
    private PriMicListDialog priMicListDialog;
    private ReportDialog reportDialog;
    private LiveGiftFragment liveGiftFragment;
    private LiveGroupSendGiftFragment groupGiftFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_live_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: the room's panels are made anew for the room entered
        // (the gift panels have no constructor the system could call).
        super.onCreate(null);
        ButterKnife.bind(this);
        // Static handle read by other classes; onDestroy clears it only if it still points at this
        // screen.
        activity = this;
        JiuJiuLiveApplication.getInstance().setInRoom(true);
        roomId = getIntent().getIntExtra("roomId", 0);
        hidden = getIntent().getIntExtra("hidden", 0);
        // A placeholder holding only the id, so page 0 exists until the room list replaces it; its
        // name stays null and shows as empty.
        LikeListViewModel opened = new LikeListViewModel();
        opened.setRoomId(roomId);
        rooms.add(opened);
        vp.setAdapter(pagerAdapter);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page holding the joined room is skipped, e.g. when onGetRoomListSuccess moves
                // the pager to the joined room's new position, so that move does not leave and
                // rejoin.
                if (rooms.get(position).getRoomId() != roomId) {
                    leaveRoom();
                    // The old room's chat lines are dropped before the new room's messages start
                    // arriving.
                    publicChatFragment.clearData();
                    roomId = rooms.get(position).getRoomId();
                    enterRoom();
                }
            }
        });
        enterRoom();
        // The answer fills the pager with the home room list and moves to the joined room within
        // it.
        commonService.getRoomList(this);
        publicChatFragment = new PublicChat2Fragment();
        hornFragment = new Horn2Fragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_public_chat, publicChatFragment)
                .add(R.id.fl_horn, hornFragment).commit();
        findViewById(R.id.btn_room_chat).setOnClickListener(roomClick);
        findViewById(R.id.btn_room_audience).setOnClickListener(roomClick);
        findViewById(R.id.btn_room_more).setOnClickListener(roomClick);
        findViewById(R.id.btn_room_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAdded stops a second tap from adding the same dialog fragment twice; showNow
                // commits at once, so isAdded is true before the next tap is handled.
                if (!liveGiftFragment.isAdded()) {
                    liveGiftFragment.showNow(getSupportFragmentManager(), "gift");
                }
            }
        });
        // Registered after the gift panels exist, since onGiftEvent uses them without a null
        // check.
        EventBus.getDefault().register(this);
    }

    public RoomSocketUtil getRoomSocketUtil() {
        return roomSocketUtil;
    }

    public RoomBaseBean getRoomBaseBean() {
        return roomBaseBean;
    }

    public RelativeLayout getLlRoot() {
        return llRoot;
    }

    public void resumeAllVideo() {
        avModule.resumeAllVideo();
    }

    public void stopAllVideo() {
        avModule.stopAllVideo();
    }

    /**
     * Asks the API for the room server of roomId; the answer connects to it.
     */
    private void enterRoom() {
        // A fresh room state for the new id; the old room's users, name and config are not carried
        // over.
        roomBaseBean = new RoomBaseBean(roomId, hidden);
        newGiftPanels();
        // Redraws at once, so the current page shows the connecting state with no users until the
        // server reports the join.
        refreshPages();
        commonService.getRoomInfo(this, roomId);
    }

    /**
     * Leaves the current room (5001) and stops its media. The listener is dropped first, so the
     * leave reported back by the old room does not reach this screen; the room server then closes
     * the old connection.
     */
    private void leaveRoom() {
        // Media stops first; playUserid is reset so playOwner starts the owner again in the next
        // room.
        avModule.onDestroy();
        playUserid = 0;
        if (roomSocketUtil != null) {
            roomSocketUtil.setOnRoomResponseListener(null);
            roomSocketUtil.send5001();
            // Null marks no connection: later sends are skipped and the next room info answer may
            // connect.
            roomSocketUtil = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The leave goes out while the screen still holds the socket; the later leaveRoom in
        // onDestroy then finds it null and only stops media again.
        leaveRoom();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        leaveRoom();
        // A newer room screen may have set the static field already; only the screen it points to
        // clears it and the in-room flag.
        if (activity == this) {
            activity = null;
            JiuJiuLiveApplication.getInstance().setInRoom(false);
        }
        super.onDestroy();
    }

    private CommonService commonService = new CommonService() {
        @Override
        protected void onGetRoomInfoSuccess(RoomInfoBean bean) {
            // A negative code shows the server's message; a null answer is dropped without one.
            if (bean == null || bean.getCode() < 0) {
                if (bean != null) {
                    ToastUtils.showShort(LivePlay2Activity.this, bean.getMsg());
                }
                return;
            }
            // An answer for a room that was swiped away, or already connected, is dropped.
            if (bean.getRoomId() != roomId || roomSocketUtil != null || isFinishing()) {
                return;
            }
            // This name then wins over the room list's name on the current page (see showPage).
            roomBaseBean.setRoomName(bean.getRoomName());
            roomSocketUtil = new RoomSocketUtil(LivePlay2Activity.this);
            roomSocketUtil.setData(bean.getIp(), bean.getPort(), roomId, hidden);
            // The listener is set before connect, so callbacks from the new connection reach this
            // screen.
            roomSocketUtil.setOnRoomResponseListener(LivePlay2Activity.this);
            roomSocketUtil.connect();
            refreshPages();
        }

        /**
         * A followed room: the follow tab's room page reloads.
         */
        @Override
        protected void onCollectRoomSuccess(BaseBean bean) {
            if (bean == null) {
                return;
            }
            ToastUtils.showShort(LivePlay2Activity.this, bean.getMsg());
            // The server's message shows either way; the reload event is posted only on a
            // non-negative code.
            if (bean.getCode() >= 0) {
                EventBus.getDefault().post(JiuJiuLiveConstants.COLLECT_ROOM_SUCCESS);
            }
        }

        @Override
        protected void onReportSuccess(BaseBean bean) {
            if (bean != null) {
                ToastUtils.showShort(LivePlay2Activity.this, bean.getMsg());
            }
        }

        @Override
        protected void onGetRoomListSuccess(LikeListBean bean) {
            if (bean == null || bean.getCode() < 0 || bean.getList() == null) {
                return;
            }
            // The answer's list is copied, so inserting the joined room does not change the bean's
            // own list.
            List<LikeListViewModel> list = new ArrayList<>(bean.getList());
            // Finds the joined room in the new list; if it is absent, the entry now on screen is
            // put first so the joined room keeps a page. Example: list [7, 9], joined 12 gives
            // [12, 7, 9] at position 0; joined 9 gives position 1.
            int position = indexOfRoom(list, roomId);
            if (position < 0) {
                list.add(0, rooms.get(vp.getCurrentItem()));
                position = 0;
            }
            rooms.clear();
            rooms.addAll(list);
            // With POSITION_NONE this rebuilds all pages; setCurrentItem then shows the joined
            // room without animation, and onPageSelected sees the same id and does not rejoin.
            pagerAdapter.notifyDataSetChanged();
            vp.setCurrentItem(position, false);
        }
    };

    /**
     * Linear search by room id: the first match wins, -1 if none.
     */
    private static int indexOfRoom(List<LikeListViewModel> list, int id) {
        for (int x = 0; x < list.size(); x++) {
            if (list.get(x).getRoomId() == id) {
                return x;
            }
        }
        return -1;
    }

    // ---- pages

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return rooms.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object instantiateItem returns, so identity is the
            // test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh, recorded by position for refreshPages, and filled for
            // its room at once.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.page_live_room, container, false);
            container.addView(page);
            pages.put(position, page);
            showPage(page, rooms.get(position));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // The check keeps a newer view recorded for the same position from being dropped along
            // with an older one.
            if (pages.get(position) == object) {
                pages.remove(position);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged destroy and rebuild every page, as
            // positions shift when the room list replaces the placeholder.
            return POSITION_NONE;
        }
    };

    private void refreshPages() {
        for (int x = 0; x < pages.size(); x++) {
            int position = pages.keyAt(x);
            // A recorded position that the current list no longer has is skipped instead of
            // indexing past its end.
            if (position < rooms.size()) {
                showPage(pages.valueAt(x), rooms.get(position));
            }
        }
    }

    /**
     * The current room's page shows its name, whether it is joined, and its users; other pages
     * only the room's name.
     */
    private void showPage(View page, LikeListViewModel room) {
        TextView tvName = page.findViewById(R.id.tv_room_name);
        TextView tvState = page.findViewById(R.id.tv_room_state);
        TextView tvUsers = page.findViewById(R.id.tv_room_users);
        // Pages of other rooms show only "name(id)", with an empty name when the list gives none.
        if (room.getRoomId() != roomId) {
            tvName.setText((room.getRoomName() == null ? "" : room.getRoomName()) + "(" + room.getRoomId() + ")");
            tvState.setText("");
            tvUsers.setText("");
            return;
        }
        // The joined room's name comes from the room info answer once set, else from the list
        // entry. Example: list name null, answer name "A", id 12 shows "A(12)"; before the answer
        // it shows "(12)".
        String name = TextUtils.isEmpty(roomBaseBean.getRoomName()) ? room.getRoomName() : roomBaseBean.getRoomName();
        tvName.setText((name == null ? "" : name) + "(" + roomId + ")");
        long myId = JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid();
        // Joined once the room's user list holds the own user id; until then the page shows
        // connecting.
        tvState.setText(roomBaseBean.hasThisUser(myId) ? R.string.room_joined : R.string.room_connecting);
        // A count line first, then one user name per line; two users give the count line and two
        // names below it.
        StringBuilder users = new StringBuilder(getString(R.string.room_users, roomBaseBean.getUserList().size()));
        for (RoomUserViewModel user : roomBaseBean.getUserList()) {
            users.append('\n').append(user.getName());
        }
        tvUsers.setText(users);
    }

    // ---- gift panels

    /**
     * The gift panels of the room entered (each asks for the room's gift statuses when made): the
     * gift panel sends one gift (5017) and opens the group panel, which sends one to many (5084).
     */
    private void newGiftPanels() {
        // Open panels of the old room are closed before being replaced, since they hold the old
        // RoomBaseBean.
        if (liveGiftFragment != null && liveGiftFragment.isAdded()) {
            liveGiftFragment.dismiss();
        }
        if (groupGiftFragment != null && groupGiftFragment.isAdded()) {
            groupGiftFragment.dismiss();
        }
        liveGiftFragment = new LiveGiftFragment(this, roomBaseBean);
        liveGiftFragment.setOnGiftSendListener(new LiveGiftFragment.OnGiftSendListener() {
            @Override
            public void onGiftSend(GiftBean giftBean, int type, int pos) {
                // pos: 1 a package gift, 4 gifts 5300/5302, else 0; to one receiver.
                if (roomSocketUtil != null) {
                    roomSocketUtil.send5017(giftBean, pos, 1);
                }
            }

            @Override
            public void onGroupGiftSend() {
                // groupGiftFragment is assigned just below, before any tap can reach this
                // listener.
                if (!groupGiftFragment.isAdded()) {
                    groupGiftFragment.showNow(getSupportFragmentManager(), "group_gift");
                }
            }
        });
        groupGiftFragment = new LiveGroupSendGiftFragment(this, roomBaseBean);
        groupGiftFragment.setOnGiftSendListener(new LiveGroupSendGiftFragment.OnGiftSendListener() {
            @Override
            public void onGroupGiftSend(GiftBean giftBean, int ctype, int count, String uidListString) {
                // Bought gifts, one for each of the count receivers (price field: price × num × count).
                if (roomSocketUtil != null) {
                    roomSocketUtil.send5084(giftBean, 0, count, uidListString);
                }
            }
        });
    }

    /**
     * "refresh_gift" (MainActivity cached a new gift catalog): both panels take it, the tabs now
     * and their lists with the room's statuses again. "refresh_package" (1021/1060) and
     * "refresh_money" (own coins changed, e.g. by 5018) reach the gift panel while it shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEvent(String event) {
        // A new catalog updates both panels even when closed; the other two events are acted on
        // only while the gift panel has a view.
        if (TextUtils.equals(event, JiuJiuLiveConstants.REFRESH_GIFT)) {
            liveGiftFragment.refreshData(roomBaseBean);
            liveGiftFragment.refreshGift();
            groupGiftFragment.refreshData(roomBaseBean);
            groupGiftFragment.refreshGift();
        } else if (liveGiftFragment.getView() != null) {
            if (TextUtils.equals(event, JiuJiuLiveConstants.REFRESH_PACKAGE)) {
                liveGiftFragment.refreshPackage();
            } else if (TextUtils.equals(event, JiuJiuLiveConstants.REFRESH_MONEY)) {
                liveGiftFragment.refreshMoney();
            }
        }
    }

    /**
     * The gift panel's singer booking: the room's singers (no booking request exists in the API or
     * the room socket).
     */
    public void showLiveBookingSingerFragment() {
        // Names follow the singer list's order; an empty list gives a dialog with only the close
        // button, and tapping a name only closes it.
        List<RoomUserViewModel> singers = roomBaseBean.getSingerList();
        String[] names = new String[singers.size()];
        for (int x = 0; x < names.length; x++) {
            names[x] = singers.get(x).getName();
        }
        new AlertDialog.Builder(this).setTitle("预约艺人").setItems(names, null).setNegativeButton("关闭", null).show();
    }

    // ---- chat, horns, audience list and room dialogs

    private final View.OnClickListener roomClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_room_chat:
                    // Made on first use and reused for later taps.
                    if (chatDialog == null) chatDialog = newChatDialog();
                    chatDialog.show();
                    break;
                case R.id.btn_room_audience:
                    // A new audience list each time; the field keeps the last one so joins, leaves
                    // and info changes reach it.
                    audienceListFragment = new LiveAudienceListFragment();
                    audienceListFragment.show(getSupportFragmentManager(), "audience");
                    break;
                case R.id.btn_room_more:
                    showMoreDialog();
                    break;
                case R.id.tv_more_users:
                    // Each entry of the more dialog closes it before acting.
                    moreDialog.dismiss();
                    if (priMicListDialog == null) priMicListDialog = new PriMicListDialog(LivePlay2Activity.this);
                    // The current user list is passed on each opening, since users may have joined
                    // or left since it last showed.
                    priMicListDialog.notifyData(roomBaseBean.getUserList());
                    priMicListDialog.show();
                    break;
                case R.id.tv_more_big_horn:
                case R.id.tv_more_world_horn:
                    // A second input, so the chat's keeps its own mode: 1 the big horn, 2 the world horn.
                    moreDialog.dismiss();
                    if (hornDialog == null) hornDialog = newChatDialog();
                    hornDialog.setNoticeType(v.getId() == R.id.tv_more_big_horn ? 1 : 2);
                    hornDialog.show();
                    break;
                case R.id.tv_more_collect:
                    moreDialog.dismiss();
                    // The result comes back in onCollectRoomSuccess.
                    commonService.collectRoom(LivePlay2Activity.this, roomId);
                    break;
            }
        }
    };

    /**
     * The chat input sends 3 as public chat and 0 as the room notice (5015 modes 0 and 2), 1 as the
     * big horn and 2 as the world horn (5039 types 2 and 1, whose prices its hint shows).
     */
    private LivePublicChatTextDialog newChatDialog() {
        LivePublicChatTextDialog dialog = new LivePublicChatTextDialog(this);
        dialog.setOnTextSendListener(new LivePublicChatTextDialog.OnTextSendListener() {
            @Override
            public void onNoticeSend(int noticeType, String msg) {
                // Nothing is sent before the room connects.
                if (roomSocketUtil == null) {
                    return;
                }
                if (noticeType == 1 || noticeType == 2) {
                    roomSocketUtil.send5039(noticeType == 1 ? 2 : 1, "", msg);
                } else {
                    // Example: type 0 gives send5015(0, 2, msg) and type 3 send5015(0, 0, msg);
                    // any other type not 1 or 2 also goes as mode 0.
                    roomSocketUtil.send5015(0, noticeType == 0 ? 2 : 0, msg);
                }
            }
        });
        return dialog;
    }

    private void showMoreDialog() {
        // Made once; its four entries share roomClick, which dispatches on the view id.
        if (moreDialog == null) {
            moreDialog = new MoreDialog(this);
            moreDialog.setOnSetBgListener(new MoreDialog.OnSetBgListener() {
                @Override
                public void onChangeBg(int type) {
                    // Type 1 sets the gradient drawable; any other value the plain background
                    // color.
                    llRoot.setBackgroundResource(type == 1 ? R.drawable.room_bg_gradient : R.color.room_bg);
                }
            });
            moreDialog.findViewById(R.id.tv_more_users).setOnClickListener(roomClick);
            moreDialog.findViewById(R.id.tv_more_big_horn).setOnClickListener(roomClick);
            moreDialog.findViewById(R.id.tv_more_world_horn).setOnClickListener(roomClick);
            moreDialog.findViewById(R.id.tv_more_collect).setOnClickListener(roomClick);
        }
        moreDialog.show();
    }

    /**
     * A user joined (1) or left (0): the chat tells it, the audience list and the user list follow.
     */
    private void refreshRoomUser(RoomUserViewModel user, int flag) {
        // The chat pane exists from onCreate on, so it needs no check; the audience list and user
        // list are told only once opened.
        publicChatFragment.refreshRoomUser(user, flag);
        if (audienceListFragment != null) {
            audienceListFragment.refreshRoomUser(user, flag);
        }
        if (priMicListDialog != null) {
            priMicListDialog.notifyData(roomBaseBean.getUserList());
        }
    }

    /**
     * A tap on a user (chat names, the audience list, the user list) asks for his popup: his name,
     * and reporting him.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowUserInfoPop(BaseEventsBean bean) {
        // Other BaseEventsBean keys posted on the bus are ignored here.
        if (!TextUtils.equals(bean.getKey(), JiuJiuLiveConstants.SHOW_USERINFO_POP)) {
            return;
        }
        // The id may name a user missing from this room's list; the popup then shows the bare id.
        final long id = bean.getBundle().getLong("id");
        RoomUserViewModel user = roomBaseBean.getUserInfoById(id);
        new AlertDialog.Builder(this)
                .setMessage(user == null ? String.valueOf(id) : user.getName())
                .setPositiveButton("举报", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showReportDialog(id);
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }

    private void showReportDialog(long userId) {
        // Made once; the listener sends whatever the dialog reports through CommonService.
        if (reportDialog == null) {
            reportDialog = new ReportDialog(this);
            reportDialog.setOnReportListener(new ReportDialog.OnReportListener() {
                @Override
                public void onReport(long userId, String reason, String msg) {
                    commonService.report(LivePlay2Activity.this, userId, reason, msg);
                }
            });
        }
        // The user id is set on each show, since one dialog serves every report.
        reportDialog.setUserId(userId);
        reportDialog.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
    }

    // ---- media

    /**
     * Plays the room's owner in slot 1 while he is in the room (not when he is the own user).
     */
    private void playOwner() {
        // The owner id is narrowed to int for avModule; 0 means no owner known yet, before the
        // room config arrives.
        int owner = (int) roomBaseBean.getOwnerId();
        boolean play = owner != 0 && owner != JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid()
                && roomBaseBean.hasThisUser(owner);
        // playUserid remembers who plays, so repeated calls only act on a change: the owner
        // joining starts slot 1 once, the owner leaving or being the own user stops it once.
        if (play && playUserid != owner) {
            avModule.setUserid1(owner);
            avModule.startPlay(owner);
            playUserid = owner;
        } else if (!play && playUserid != 0) {
            avModule.stopPlay(1);
            playUserid = 0;
        }
    }

    // ---- room socket callbacks (socket threads)

    @Override
    public void onQuitRoom(final OnQuitRoomBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The own leave comes only when the room sends the user out (kick, error...).
                if (bean.getUserid() == JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid()) {
                    finish();
                    return;
                }
                // Looked up before removal, so the chat and audience list still get his details.
                RoomUserViewModel user = roomBaseBean.getUserInfoById(bean.getUserid());
                roomBaseBean.removeUser(bean.getUserid());
                refreshRoomUser(user, 0);
                playOwner();
                refreshPages();
            }
        });
    }

    @Override
    public void onRoomResponse(final JoinRoomBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adds the joining user; when that is the own user, the page turns from connecting
                // to joined.
                roomBaseBean.addUser(bean.getUser());
                refreshRoomUser(bean.getUser(), 1);
                playOwner();
                refreshPages();
            }
        });
    }

    @Override
    public void onRoomConfig(final RoomConfigBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                roomBaseBean.setRoomConfig(bean);
                ConfigInfoListBean config = JiuJiuLiveApplication.getInstance().getConfigList();
                // The media server comes with the room config; the sample rate comes from the
                // cached app config, else the constant default.
                avModule.setServerAddr(bean.getMediaIp(), bean.getMediaPort(),
                        config == null ? JiuJiuLiveConstants.audioSampleRate : config.getAudioSampleRate());
                // Reset so playOwner starts the owner on the new media server even if he was
                // already playing.
                playUserid = 0;
                playOwner();
                refreshPages();
            }
        });
    }

    @Override
    public void onNotifyUserList(final RoomUserBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces the whole list; the chat and audience list are not told, only the
                // owner's playback and the pages follow.
                roomBaseBean.setUserList(bean.getUserList());
                playOwner();
                refreshPages();
            }
        });
    }

    @Override
    public void onRoomUserInfoChanged(final RoomUserViewModel model) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (audienceListFragment != null) {
                    audienceListFragment.refreshUserInfo(model);
                }
                // The page's user names come from RoomBaseBean, so the redraw picks up the change.
                refreshPages();
            }
        });
    }

    @Override
    public void onRoomNeedPwd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPwdDialog();
            }
        });
    }

    /**
     * Not cancelable: the user must send a password or leave the room.
     */
    private void showPwdDialog() {
        final EditText etPwd = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.room_pwd_title)
                .setView(etPwd)
                .setCancelable(false)
                .setPositiveButton(R.string.room_pwd_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is sent as typed, empty included; a wrong password is left to
                        // the server's answer.
                        if (roomSocketUtil != null) {
                            roomSocketUtil.send5003(etPwd.getText().toString());
                        }
                    }
                })
                .setNegativeButton(R.string.room_pwd_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel goes through onBackPressed, which leaves the room before closing
                        // the screen.
                        onBackPressed();
                    }
                })
                .show();
    }

    // Chat and horns go to their panes; the money a gift costs or wins arrives as "refresh_money".
    // The room shows none of the other answers below (mic, runway gifts).

    @Override
    public void onReceiveChatMsg(final ChatBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each pane shows its own: the chat horn type 0, the horns the others.
                publicChatFragment.notifyPublicChatMsg(bean);
                // Both panes get every message and pick their own.
                hornFragment.notifyGiftHornMsg(bean);
            }
        });
    }

    @Override
    public void onSendGift(RoomGiftBean bean) {
    }

    /**
     * The own win plays on the gift panel while it shows.
     */
    @Override
    public void onLuckyWin(final LuckyGiftWinBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the own user's win, and only while the gift panel has a view.
                if (bean.getInit_userid() == JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid()
                        && liveGiftFragment.getView() != null) {
                    liveGiftFragment.playGetRewardAnim(bean.getWinMoney());
                }
            }
        });
    }

    @Override
    public void onMicRadio(OnMicRadioBean bean) {
    }

    @Override
    public void onSwitchRoomStatus(OnSwitchRoomStatusBean bean) {
    }

    @Override
    public void onRoomOTOMicRequest(OTOMicResponseBean bean) {
    }

    @Override
    public void onOTOMicResponse(OTOMicResponseBean bean) {
    }

    @Override
    public void onVideoChangeResponse(OnVideoChangeResponseBean bean) {
    }

    @Override
    public void onRunwayGift(RunWayGiftBean bean) {
    }

    @Override
    public void onMicSeqListResponse(int srcUserid, String seq) {
    }

    @Override
    public void onUnionMicDown(OnUnionMicDownBean bean) {
    }

    @Override
    public void onSLSuccess(final String levelName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The level name comes from the server and shows in a short toast.
                ToastUtils.showShort(LivePlay2Activity.this, "恭喜升级为" + levelName);
            }
        });
    }

    @Override
    public void onSecMicResponse(long value, int type) {
    }
}
