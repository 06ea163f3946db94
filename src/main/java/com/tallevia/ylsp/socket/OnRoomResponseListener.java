/*
 * Lists the events the room socket reports, one method per kind, most taking a bean already parsed
 * from a packet. An implementer that touches views must move the work to the UI thread itself.
 * Since every method is abstract, an implementer has to supply all of them, even as empty bodies.
 */
package com.tallevia.ylsp.socket;

import com.tallevia.ylsp.bean.ChatBean;
import com.tallevia.ylsp.bean.JoinRoomBean;
import com.tallevia.ylsp.bean.LuckyGiftWinBean;
import com.tallevia.ylsp.bean.OTOMicResponseBean;
import com.tallevia.ylsp.bean.OnMicRadioBean;
import com.tallevia.ylsp.bean.OnQuitRoomBean;
import com.tallevia.ylsp.bean.OnSwitchRoomStatusBean;
import com.tallevia.ylsp.bean.OnUnionMicDownBean;
import com.tallevia.ylsp.bean.OnVideoChangeResponseBean;
import com.tallevia.ylsp.bean.RoomConfigBean;
import com.tallevia.ylsp.bean.RoomGiftBean;
import com.tallevia.ylsp.bean.RoomUserBean;
import com.tallevia.ylsp.bean.RunWayGiftBean;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Room socket events. Called on the socket's threads, not the UI thread.
 */
public interface OnRoomResponseListener {
    void onQuitRoom(OnQuitRoomBean bean);

    void onRoomResponse(JoinRoomBean bean);

    void onRoomConfig(RoomConfigBean bean);

    void onNotifyUserList(RoomUserBean bean);

    void onReceiveChatMsg(ChatBean bean);

    void onSendGift(RoomGiftBean bean);

    void onLuckyWin(LuckyGiftWinBean bean);

    void onMicRadio(OnMicRadioBean bean);

    void onRoomUserInfoChanged(RoomUserViewModel model);

    void onSwitchRoomStatus(OnSwitchRoomStatusBean bean);

    void onRoomOTOMicRequest(OTOMicResponseBean bean);

    void onOTOMicResponse(OTOMicResponseBean bean);

    void onVideoChangeResponse(OnVideoChangeResponseBean bean);

    void onRunwayGift(RunWayGiftBean bean);

    /**
     * Takes raw values instead of a bean: the sender's id and the sequence as text.
     */
    void onMicSeqListResponse(int srcUserid, String seq);

    void onUnionMicDown(OnUnionMicDownBean bean);

    void onSLSuccess(String levelName);

    void onSecMicResponse(long value, int type);

    /**
     * The only event with no data; the call itself is the signal.
     */
    void onRoomNeedPwd();
}
