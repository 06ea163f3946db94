/*
 * Shows a live room's public chat in a ListView. The host LivePlay2Activity pushes presence events
 * into refreshRoomUser and chat packets into notifyPublicChatMsg. Both turn the events they accept
 * into ChatMsgBean rows for notifyMsg, which appends to the list shared with
 * ChatMsgListAdapterNew, trims old rows and refreshes the adapter. The list and adapter exist only
 * after onViewCreated has run initView, so events and clearData depend on that order. The host
 * must be a LivePlay2Activity, because every room lookup casts to it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.bean.ChatBean;
import com.tallevia.ylsp.bean.ChatMsgBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.umeng.adapter.ChatMessageAdapter;
import com.tallevia.ylsp.umeng.adapter.ChatMsgListAdapterNew;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
import com.zyt.resources.base.BaseFragment;
import com.zyt.resources.util.HandlerUtils;

import java.util.ArrayList;

public class PublicChat2Fragment extends BaseFragment {
    @BindView(R.id.lv_public_chat)
    ListView lvPublicChat;
    @BindView(R.id.iv_lock_screen)
    ImageView ivLockScreen;
    private Unbinder unbinder;
    private ArrayList<ChatMsgBean> chatBeanArrayList;
    private ChatMsgListAdapterNew chatListAdapter;
    private ChatMessageAdapter chatMessageAdapter;
    /**
     * Kept here rather than in the adapter; notifyMsg copies it into the adapter on each refresh.
     */
    private boolean isLockScreen = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        chatBeanArrayList = new ArrayList<>();
        // The list passed in is the same object notifyMsg appends to, so the adapter sees new rows
        // without being handed a new list.
        chatListAdapter = new ChatMsgListAdapterNew(getContext(), lvPublicChat, chatBeanArrayList, 0,
                ((LivePlay2Activity) getActivity()).getRoomBaseBean().getRoomId());
        lvPublicChat.setAdapter(chatListAdapter);
    }

    /**
     * msgArrive 1 or 2 yields an enter row and 0 or 3 a leave row; any other value, or a null
     * model, adds nothing.
     */
    public void refreshRoomUser(RoomUserViewModel model, int msgArrive) {
        if (model == null) return;
        switch (msgArrive) {
            case 1:
            case 2://进入房间
                // Enter rows need a user type other than 1 and room status 0, and the room's
                // enter-message setting must be off.
                if (model.getM_nUserType() != 1) {
                    if (model.getRoomstatus() == 0) {
                        if (getActivity() == null) return;
                        if (((LivePlay2Activity) getActivity()).getRoomBaseBean().isPbEnterRoomMsg())
                            return;
                        ChatMsgBean chatBean = new ChatMsgBean();
                        chatBean.setMessage("  进入房间");
                        chatBean.setSenderInfo(model);
                        chatBean.setType(JiuJiuLiveConstants.ENTER_ROOM);
                        notifyMsg(chatBean);
                    }
                }
                break;
            case 0:
            case 3://离开房间
                if (msgArrive == 3 && JiuJiuLiveApplication.getInstance().getUserInfoBean().getLevel() == 430)
                    return;
                // Leave rows also need room status 0 and the room's quit-message setting off; for
                // code 3 the current user's level is checked first.
                if (model.getRoomstatus() == 0) {
                    if (getActivity() == null) return;
                    if (((LivePlay2Activity) getActivity()).getRoomBaseBean().isPbQuitRoomMsg())
                        return;
                    ChatMsgBean chatBean = new ChatMsgBean();
                    chatBean.setMessage("  离开房间");
                    chatBean.setSenderInfo(model);
                    chatBean.setType(0);
                    notifyMsg(chatBean);
                }
                break;
        }
    }

    /**
     * chatbean must be non-null. Only horn type 0 is handled, with chat mode 0 (to everyone or to
     * one user) and 2 (personal notice); other modes add nothing, and a sender not found in the
     * room drops the packet.
     */
    public void notifyPublicChatMsg(ChatBean chatbean) {
        if (chatbean.getHornType() == 0) {
            if (getActivity() == null) return;
            if (chatbean.getChatmode() == 0) {
                RoomUserViewModel sender = ((LivePlay2Activity) getActivity()).getRoomBaseBean().getUserInfoById(chatbean.getInit_userid());
                if (sender == null) return;
                // Receiver id 0 means everyone: the row gets one leading space and no receiver.
                if (chatbean.getRecei_userid() == 0) {//发给所有人
                    ChatMsgBean senderChatBean = new ChatMsgBean();
                    senderChatBean.setMessage(" " +
                            chatbean.getContent());
                    senderChatBean.setSenderInfo(sender);
                    senderChatBean.setType(JiuJiuLiveConstants.TEXT_WITHOUT_TARGET);
                    notifyMsg(senderChatBean);
                } else {
                    //个人
                    if (sender.getUserid() == JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid())
                        return;
                    if (chatbean.getRecei_userid() ==
                            JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid())
                        return;
                    RoomUserViewModel receiver = ((LivePlay2Activity) getActivity()).getRoomBaseBean().getUserInfoById(chatbean.getRecei_userid());
                    if (receiver == null) return;
                    {
                        ChatMsgBean senderChatBean = new ChatMsgBean();
                        senderChatBean.setMessage("  " +
                                chatbean.getContent());
                        senderChatBean.setSenderInfo(sender);
                        senderChatBean.setRecInfo(receiver);
                        senderChatBean.setType(JiuJiuLiveConstants.TEXT_WITH_TARGET);
                        notifyMsg(senderChatBean);
                    }
                }
            } else if (chatbean.getChatmode() == 2) {
                RoomUserViewModel sender = ((LivePlay2Activity) getActivity()).getRoomBaseBean().getUserInfoById(chatbean.getInit_userid());
                if (sender != null) {
                    ChatMsgBean senderChatBean = new ChatMsgBean();
                    senderChatBean.setMessage("  " + chatbean.getContent());
                    senderChatBean.setSenderInfo(sender);
                    senderChatBean.setType(JiuJiuLiveConstants.PERSONAL_NOTICE);
                    notifyMsg(senderChatBean);
                }
            }
        }
    }

    /**
     * The work runs inside a Runnable posted through HandlerUtils, so the empty check, trimming
     * and refresh happen when it runs, not at call time. Above 1000 rows the oldest are removed
     * down to 900 before adding: at 1001 rows, 101 go and the add gives 901, so the list peaks at
     * 1001.
     */
    private void notifyMsg(final ChatMsgBean chatBean) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(chatBean.getMessage())) return;
                if (chatListAdapter != null) {
                    if (chatBeanArrayList.size() > 1000) {
                        while (chatBeanArrayList.size() > 900) {
                            chatBeanArrayList.remove(0);
                        }
                    }
                    chatBeanArrayList.add(chatBean);
                }

                if (chatListAdapter != null) {
                    chatListAdapter.setLockScreen(isLockScreen);
                    chatListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * No refresh is triggered, so the list reflects the new state only when the next message
     * arrives.
     */
    @OnClick(R.id.iv_lock_screen)
    public void onViewClicked() {
        isLockScreen = !isLockScreen;
        ivLockScreen.setImageResource(isLockScreen ? R.mipmap.lock_screen : R.mipmap.unlock_screen);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run after initView, which creates both the list and the adapter.
     */
    public void clearData() {//刷新聊天框
        chatBeanArrayList.clear();
        chatListAdapter.notifyDataSetChanged();
    }

}
