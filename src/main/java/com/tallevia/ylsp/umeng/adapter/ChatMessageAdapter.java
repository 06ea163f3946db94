package com.tallevia.ylsp.umeng.adapter;

import android.content.Context;
import android.widget.ListView;

import com.tallevia.ylsp.bean.ChatMsgBean;

import java.util.List;

/**
 * The room chat's row adapter under another name (PublicChat2Fragment keeps a field of this type).
 */
public class ChatMessageAdapter extends ChatMsgListAdapterNew {
    public ChatMessageAdapter(Context context, ListView listView, List<ChatMsgBean> listMessage, int chatType, int roomId) {
        super(context, listView, listMessage, chatType, roomId);
    }
}
