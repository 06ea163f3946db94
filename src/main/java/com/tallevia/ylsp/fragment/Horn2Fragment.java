/*
 * Shows horn-style broadcast messages as entries in a chat list on the live room screen. Two
 * sources feed one path: notifyGiftHornMsg turns an incoming ChatBean into a ChatMsgBean according
 * to its horn type, and the CommonService success callback starts a Timer that replays titles from
 * the public horn list every two minutes. Both hand the finished entry to notifyMsg, which posts
 * the list change through HandlerUtils. initView must run before either source, since it creates
 * the backing list and adapter and starts the horn request. The host activity must be a
 * LivePlay2Activity, because the room id and name are read from it by cast.
 */
package com.tallevia.ylsp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.bean.ChatBean;
import com.tallevia.ylsp.bean.ChatMsgBean;
import com.tallevia.ylsp.bean.PublicHornBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.service.CommonService;
import com.tallevia.ylsp.umeng.adapter.ChatMsgListAdapter;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
import com.zyt.resources.base.BaseFragment;
import com.zyt.resources.util.HandlerUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Horn2Fragment extends BaseFragment {

    @BindView(R.id.lv_public_chat)
    ListView lvPublicChat;
    @BindView(R.id.iv_lock_screen)
    ImageView ivLockScreen;
    /**
     * Kept from onCreateView so onDestroyView can release the bound views; the binding's unbind
     * throws if it is called a second time.
     */
    private Unbinder unbinder;
    private ChatMsgListAdapter chatListAdapter;
    /**
     * Handed to the adapter in initView; notifyMsg is the only method that adds to it or trims it,
     * and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<ChatMsgBean> chatBeanArrayList;
    /**
     * Starts unlocked and is flipped by the lock button; the adapter receives the current value
     * only when a new message is posted.
     */
    private boolean isLockScreen = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_chat2, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so lvPublicChat is already set when the adapter is attached to it.
        initView();
    }

    private void initView() {
        chatBeanArrayList = new ArrayList<>();
        // Casts the host activity to LivePlay2Activity to pass the current room id; attaching this
        // fragment to any other activity throws ClassCastException here.
        chatListAdapter = new ChatMsgListAdapter(getContext(), lvPublicChat, chatBeanArrayList, 2, ((LivePlay2Activity) getActivity()).getRoomBaseBean().getRoomId());
        lvPublicChat.setAdapter(chatListAdapter);
        //小喇叭广播
        commonService.getPublicHorn(getActivity());
    }

    /**
     * Set only when a non-empty horn list arrives; onDestroyView cancels it if it was set.
     */
    private Timer timer;
    /**
     * As a field initializer, this runs when the fragment is constructed, so the service exists
     * before initView calls getPublicHorn; only the success callback is overridden.
     */
    private CommonService commonService = new CommonService() {
        @Override
        protected void onGetPublicHornSuccess(final PublicHornBean publicHornBean) {
            // A negative code or a null or empty list schedules nothing, nor does an answer that
            // comes after the view is gone (onDestroyView would not cancel that timer).
            if (publicHornBean != null && publicHornBean.getCode() >= 0 && getView() != null) {
                if (publicHornBean.getList() != null && publicHornBean.getList().size() > 0) {
                    timer = new Timer();
                    // The first run comes after 120000 ms (2 minutes), then every 2 minutes.
                    // Titles rotate by runCount modulo the list size: with 3 titles, runs 0, 1, 2,
                    // 3 show titles 0, 1, 2, 0.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            ChatMsgBean chatMsgBean = new ChatMsgBean();
                            chatMsgBean.setMessage(publicHornBean.getList().get(runCount % publicHornBean.getList().size()).getTitle());
                            chatMsgBean.setType(JiuJiuLiveConstants.SYSTEM_NOTICE_OR_HORN);
                            // The task runs on the Timer's own background thread, so it does not
                            // touch the list or adapter itself and hands the entry to notifyMsg.
                            notifyMsg(chatMsgBean);
                            runCount++;
                        }
                    }, 1000 * 60 * 2, 1000 * 60 * 2);
                }
            }
        }
    };

    /**
     * Counts timer runs since the fragment was created; it is only ever incremented, never reset,
     * and picks the horn title modulo the list size.
     */
    private int runCount = 0;

    /**
     * Every caller, including the Timer thread, goes through this one posted Runnable. A null or
     * empty message is dropped before the list changes.
     */
    private void notifyMsg(final ChatMsgBean chatBean) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(chatBean.getMessage())) {
                    return;
                }

                // Trimming is batched: the oldest entries are removed only once the list passes
                // 1000, and then down to 900. At 1001 entries, 101 are dropped from the front and
                // the new one makes 901.
                if (chatBeanArrayList != null && chatBeanArrayList.size() > 1000) {
                    while (chatBeanArrayList.size() > 900) {
                        chatBeanArrayList.remove(0);
                    }
                }
                chatBeanArrayList.add(chatBean);
                if (chatListAdapter != null) {
                    // The lock state is pushed on every update rather than when it is toggled, so
                    // a toggle takes effect with the next message.
                    chatListAdapter.setLockScreen(isLockScreen);
                    chatListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Wired through the generated binding, which uses a debouncing click listener.
     */
    @OnClick(R.id.iv_lock_screen)
    public void onViewClicked() {
        isLockScreen = !isLockScreen;
        ivLockScreen.setImageResource(isLockScreen ? R.mipmap.lock_screen : R.mipmap.unlock_screen);
    }

    /**
     * 广播类消息显示在聊天
     *
     * @param chatBean
     */
    public void notifyGiftHornMsg(ChatBean chatBean) {
        // Non-positive horn types are ignored. Types 7 and above, except 14 and 15, become entries
        // with sender details. Types 1 to 6, 14 and 15 become personal horn entries with a colon
        // prefix.
        if (chatBean.getHornType() > 0) {
            if (chatBean.getHornType() >= 7 && chatBean.getHornType() != 14 && chatBean.getHornType() != 15) {
                //手动传输通知类小喇叭
                ChatMsgBean chatMsgBean = new ChatMsgBean();
                chatMsgBean.setMessage(chatBean.getContent());
                // A positive sender id copies the sender's name and level. Otherwise a placeholder
                // sender is built with a fixed nickname, id -1, level -1 and roomstatus 1.
                if (chatBean.getInit_userid() > 0) {
                    RoomUserViewModel senderViewModel = new RoomUserViewModel();
                    senderViewModel.setUserid(chatBean.getInit_userid());
                    senderViewModel.setUnickname(chatBean.getInitNickName());
                    senderViewModel.setLevel(chatBean.getInitLevel());
                    chatMsgBean.setSenderInfo(senderViewModel);
                } else {
                    RoomUserViewModel senderViewModel = new RoomUserViewModel();
                    senderViewModel.setUnickname("神秘用户");
                    senderViewModel.setUserid(-1);
                    senderViewModel.setLevel(-1);
                    senderViewModel.setRoomstatus(1);
                    chatMsgBean.setSenderInfo(senderViewModel);
                }

                // Types 7, 11 and 13 become FIREWORKS_HORN entries carrying a room label. The
                // label is the current room's name when the ids match and a fixed label otherwise,
                // followed by the id in parentheses; room 1234 named "Hall" gives "Hall(1234)".
                if (chatBean.getHornType() == 7 || chatBean.getHornType() == 11 || chatBean.getHornType() == 13) {
                    chatMsgBean.setType(JiuJiuLiveConstants.FIREWORKS_HORN);
                    if (chatBean.getRoomId() == ((LivePlay2Activity) getActivity()).getRoomBaseBean().getRoomId()) {
                        chatMsgBean.setExtra(((LivePlay2Activity) getActivity()).getRoomBaseBean().getRoomName() + "(" + chatBean.getRoomId() + ")");
                    } else {
                        chatMsgBean.setExtra("99娱乐视频" + "(" + chatBean.getRoomId() + ")");
                    }
                    chatMsgBean.setRoomId(chatBean.getRoomId());
                } else {
                    // The remaining types in this branch (8, 9, 10, 12 and 16 or more) become
                    // GIFT_HORN entries; only 9 and 10 also carry a receiver with an id and
                    // nickname.
                    chatMsgBean.setType(JiuJiuLiveConstants.GIFT_HORN);
                    if (chatBean.getHornType() == 9 || chatBean.getHornType() == 10) {
                        RoomUserViewModel recViewModel = new RoomUserViewModel();
                        recViewModel.setUserid(chatBean.getRecei_userid());
                        recViewModel.setUnickname(chatBean.getRecName());
                        chatMsgBean.setRecInfo(recViewModel);
                    }
                }
                notifyMsg(chatMsgBean);
            } else {
                //手动传输通知类小喇叭
                ChatMsgBean chatMsgBean = new ChatMsgBean();
                // The colon prefix is also kept when the placeholder is replaced further down.
                chatMsgBean.setMessage("：" + chatBean.getContent());
                chatMsgBean.setType(JiuJiuLiveConstants.PERSONAL_HORN);
                RoomUserViewModel senderViewModel = new RoomUserViewModel();
                senderViewModel.setUserid(chatBean.getInit_userid());
                senderViewModel.setUnickname(chatBean.getInitNickName());
                senderViewModel.setLevel(chatBean.getInitLevel());
                chatMsgBean.setSenderInfo(senderViewModel);
                // Null or empty content ends here, so a personal horn with no text is built but
                // never posted.
                if (!TextUtils.isEmpty(chatBean.getContent())) {
                    if (chatBean.getContent() != null) {
                        // %EnterRoom% is replaced with the extra. Types 1, 4, 14 and 15 get a
                        // fixed tag, and types 2 and 5 get the room label built as above. Other
                        // types get no extra and keep the text as it came.
                        if (chatBean.getContent().contains("%EnterRoom%")) {
                            if (chatBean.getHornType() == 1 || chatBean.getHornType() == 4 || chatBean.getHornType() == 14 || chatBean.getHornType() == 15) {
                                chatMsgBean.setExtra("【进入房间】");
                            } else if (chatBean.getHornType() == 2 || chatBean.getHornType() == 5) {
                                if (chatBean.getRoomId() == ((LivePlay2Activity) getActivity()).getRoomBaseBean().getRoomId()) {
                                    chatMsgBean.setExtra(((LivePlay2Activity) getActivity()).getRoomBaseBean().getRoomName() + "(" + chatBean.getRoomId() + ")");
                                } else {
                                    chatMsgBean.setExtra("99娱乐视频" + "(" + chatBean.getRoomId() + ")");
                                }
                            }
                            if (chatMsgBean.getExtra() != null) {
                                chatMsgBean.setMessage("：" + chatBean.getContent().replace("%EnterRoom%", chatMsgBean.getExtra()));
                            }
                        }
                        // The room id is set on every posted personal horn, whether or not a
                        // placeholder was found.
                        chatMsgBean.setRoomId(chatBean.getRoomId());
                        notifyMsg(chatMsgBean);
                    }
                }
            }
        }
    }

    /**
     * Requires initView to have run, since the list and the adapter are created there; calling it
     * earlier throws NullPointerException.
     */
    public void clearData() {
        chatBeanArrayList.clear();
        chatListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancelling stops all later runs, so no more notices are posted after the view is gone; a
        // run already in progress still finishes.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
