/*
 * Renders a list of chat messages into a ListView. getView inflates or reuses an item_chat_msg row
 * and its ButterKnife ViewHolder, then bindItem builds one spannable text per row. That text is a
 * tag, sender and receiver names, the message and horn extras, with one hidden placeholder
 * character for each level icon shown. Clickable spans either post EventBus events or open a
 * reusable enter-room dialog, which casts the context to LivePlay2Activity. notifyDataSetChanged
 * also scrolls to the newest row unless the lock-screen flag is set.
 */
package com.tallevia.ylsp.umeng.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.bean.BaseEventsBean;
import com.tallevia.ylsp.bean.ChatMsgBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.utils.BaseConfigUtil;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
import com.tallevia.ylsp.views.UniversalDialog;
import com.zyt.resources.util.ResUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatMsgListAdapter extends BaseAdapter {
    private static String TAG = ChatMsgListAdapter.class.getSimpleName();
    private Context context;
    private List<ChatMsgBean> listMessage = null;
    private int roomId;
    private int chatType;
    private LayoutInflater inflater;
    /**
     * Both are read once in the constructor from the application's current user. They decide when
     * a name becomes 你 or 我 and when a click is ignored because it targets the viewer.
     */
    private final long userid;
    private final UserInfoBean userInfoBean;
    private ListView mListView;

    public void setTransparent(boolean transparent) {
        isTransparent = transparent;
    }

    private boolean isTransparent = false;

    /**
     * While true, notifyDataSetChanged still refreshes the rows but no longer jumps to the last
     * one.
     */
    public void setLockScreen(boolean lockScreen) {
        isLockScreen = lockScreen;
    }

    private boolean isLockScreen = false;
    //最高行数
    private static final int ITEMCOUNT = 7;
    //最高高度
    private static final int MAXLISTVIEWHEIGHT = 500;
    //当前高度
    private int mTotalHeight;

    /**
     * chatType 2 makes every name click show a toast instead of a popup. roomId is compared with
     * each horn message's room to choose between the enter-room dialog and the already-here toast.
     */
    public ChatMsgListAdapter(Context context, ListView listView, List<ChatMsgBean> listMessage, int chatType, int roomId) {
        this.context = context;
        this.listMessage = listMessage;
        this.roomId = roomId;
        this.chatType = chatType;
        this.mListView = listView;
        inflater = LayoutInflater.from(context);
        userInfoBean = JiuJiuLiveApplication.getInstance().getUserInfoBean();
        userid = userInfoBean.getUserid();
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows. getItem and getView assume a non-null list.
        return listMessage == null ? 0 : listMessage.size();
    }

    @Override
    public Object getItem(int position) {
        return listMessage.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever messages are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled, and the holder is stored as the view tag on first inflation so later
        // reuse skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_msg, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ChatMsgBean chatMsgBean = listMessage.get(position);
        // Any exception while binding is only printed. The row is still returned, with whatever
        // text and visibility the recycled view last had.
        try {
            bindItem(chatMsgBean, viewHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Builds a display name under room-hidden status (roomstatus 1). For a public gift, viewers
     * whose level is not 430 see 神秘用户, while others see the nickname prefixed with [隐]. Private
     * gifts and targeted text show the [隐] prefix to everyone. All other cases return the plain
     * nickname.
     */
    private String setName(ChatMsgBean chatMsgBean, RoomUserViewModel senderInfo) {
        String sender;
        if (chatMsgBean.getType() == JiuJiuLiveConstants.REC_GIFT && senderInfo.getRoomstatus() == 1) {
            if (userInfoBean.getLevel() != 430) {
                sender = "神秘用户";
            } else {
                sender = "[隐]" + senderInfo.getUnickname();
            }
        } else if ((chatMsgBean.getType() == JiuJiuLiveConstants.REC_GIFT_PRIVATE || chatMsgBean.getType() == JiuJiuLiveConstants.TEXT_WITH_TARGET) && senderInfo.getRoomstatus() == 1) {
            sender = "[隐]" + senderInfo.getUnickname();
        } else if(senderInfo.getUserid() > 0){
            sender = senderInfo.getUnickname();
        }else {
            sender = senderInfo.getUnickname();
        }
        return sender;
    }

    private void bindItem(final ChatMsgBean chatMsgBean, ViewHolder viewHolder) {
        // The background is reset on every bind because a recycled row may carry another message's
        // state.
        viewHolder.rlRoot.setBackground(ResUtils.getDrawable(context, R.drawable.radius_msg));
        SpannableStringBuilder totalStr = new SpannableStringBuilder();

        // Only the two personal types show the tag view. Its text and the appended prefix are
        // empty, so offsets in totalStr still start at zero.
        if (chatMsgBean.getType() == JiuJiuLiveConstants.PERSONAL_NOTICE) {
            viewHolder.tvTag.setVisibility(View.VISIBLE);
            viewHolder.tvTag.setText("");
            viewHolder.tvTag.setTextColor(ResUtils.getColor(context, R.color.colorBlueText));
            totalStr.append("");
        } else if (chatMsgBean.getType() == JiuJiuLiveConstants.PERSONAL_HORN) {
            viewHolder.tvTag.setVisibility(View.VISIBLE);
            viewHolder.tvTag.setText("");
            viewHolder.tvTag.setTextColor(ResUtils.getColor(context, R.color.red));
            totalStr.append("");
        } else {
            viewHolder.tvTag.setVisibility(View.GONE);
            viewHolder.tvTag.setText("");
        }
        String senderName = "";
        String separator = "";
        String receiverName = "";

        final RoomUserViewModel senderInfo = chatMsgBean.getSenderInfo();
        final RoomUserViewModel recInfo = chatMsgBean.getRecInfo();

        // With a receiver, whichever side is the viewer becomes 你. Without one, the viewer's own
        // message shows 我(id), except horn types, which show nickname(id). Other senders get
        // nickname(id) when their id is positive, or the bare nickname otherwise.
        if (senderInfo != null) {
            if (recInfo != null) {
                if (userid == recInfo.getUserid()) {
                    senderName = setName(chatMsgBean, senderInfo);
                    receiverName = "你";
                } else if (userid == senderInfo.getUserid()) {
                    senderName = "你";
                    receiverName = setName(chatMsgBean, recInfo);
                } else {
                    //都不是自己
                    senderName = setName(chatMsgBean, senderInfo);
                    receiverName = setName(chatMsgBean, recInfo);
                }
            } else {
                if (userid == senderInfo.getUserid()) {
                    if (chatMsgBean.getType() == JiuJiuLiveConstants.PERSONAL_HORN || chatMsgBean.getType() == JiuJiuLiveConstants.GIFT_HORN || chatMsgBean.getType() == JiuJiuLiveConstants.FIREWORKS_HORN) {
                        senderName = senderInfo.getUnickname() + "(" + senderInfo.getUserid() + ")";
                    } else {
                        senderName = "我(" + senderInfo.getUserid() + ")";
                    }
                } else if (senderInfo.getUserid() > 0) {
                    senderName = senderInfo.getUnickname() + "(" + senderInfo.getUserid() + ")";
                } else {
                    senderName = senderInfo.getUnickname();
                }
            }
        }

        // Each level icon shown adds one 等 placeholder to totalStr. The transparent span at the
        // end counts these placeholders, so the two must change together.
        if (senderInfo != null) {
            if (senderInfo.getLevel() > 0) {
                // A sender masked as 神秘用户 gets no icon and therefore no placeholder.
                if (TextUtils.equals(senderName, "神秘用户")) {
                    viewHolder.ivLevel.setVisibility(View.GONE);
                } else {
                    viewHolder.ivLevel.setVisibility(View.VISIBLE);
                    Glide.with(context).load(getLevelIcon(senderInfo)).into(viewHolder.ivLevel);
                    totalStr.append("等");
                }
            } else {
                viewHolder.ivLevel.setVisibility(View.GONE);
            }

            // The separator is " 送给 " only for the three gift types that have a receiver, and " :@
            // " for targeted text. Otherwise it is empty, and the colour span below covers zero
            // characters.
            if (chatMsgBean.getType() == JiuJiuLiveConstants.REC_GIFT || chatMsgBean.getType() == JiuJiuLiveConstants.REC_GIFT_PRIVATE || chatMsgBean.getType() == JiuJiuLiveConstants.GIFT_HORN) {
                if (recInfo != null) {
                    separator = " 送给 ";
                }
            } else if (chatMsgBean.getType() == JiuJiuLiveConstants.TEXT_WITH_TARGET) {
                separator = " :@ ";
            }

            String strName = senderName + separator;
            SpannableString spanNickname = new SpannableString(strName);
            ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(context, chatMsgBean.getType() == JiuJiuLiveConstants.TEXT_WITH_TARGET ? R.color.colorBlueText : R.color.color_white));
            // Only the separator is coloured. For senderName "Ann" and separator " 送给 ", the span
            // covers offsets 3 to 7.
            spanNickname.setSpan(span, senderName.length(), senderName.length() + separator.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // tvName shows this name text, and the same strName is also appended to tvMsg at the
            // end of this branch.
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText(spanNickname);

            // The listener captures this message's sender, so a recycled row's old listener is
            // replaced on every bind. The horn area and PERSONAL_HORN only toast. Hidden senders
            // do nothing, and other users' names post SHOW_USERINFO_POP with their id under "id".
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatType == 2 || chatMsgBean.getType() == JiuJiuLiveConstants.PERSONAL_HORN) {
                        Toast.makeText(context, "喇叭区不能选择定位对象", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (senderInfo.getRoomstatus() == 1) {
                        //当身份为隐身时，不能去点弹窗
                    } else {
                        if (senderInfo.getUserid() != userInfoBean.getUserid()) {
                            Bundle dataBundle = new Bundle();
                            dataBundle.putLong("id", senderInfo.getUserid());
                            EventBus.getDefault().post(new BaseEventsBean(JiuJiuLiveConstants.SHOW_USERINFO_POP, dataBundle));
                        }
                    }
                }
            });
            totalStr.append(strName);
        } else {
            // Without a sender, no name or sender icon is shown and no placeholder is added, so
            // the transparent span later counts only a receiver placeholder.
            viewHolder.ivLevel.setVisibility(View.GONE);
            viewHolder.tvName.setVisibility(View.GONE);
        }

        if (recInfo != null) {
            if (recInfo.getLevel() > 0) {
                if (TextUtils.equals(receiverName, "神秘用户")) {
                    viewHolder.ivLevel2.setVisibility(View.GONE);
                } else {
                    viewHolder.ivLevel2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(getLevelIcon(recInfo)).into(viewHolder.ivLevel2);
                    // Second placeholder. It comes after senderName + separator, so the "+ 2" case
                    // below reaches it.
                    totalStr.append("等");
                }
            } else {
                viewHolder.ivLevel2.setVisibility(View.GONE);
            }
            // The leading space separates the receiver from the preceding text, and it is included
            // in the clickable and blue ranges.
            String strReceiver = " " + receiverName;
            SpannableString spanReceiver = new SpannableString(strReceiver);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // This follows the same rules as the sender name click but uses recInfo, so
                    // tapping the receiver opens that user's popup.
                    if (chatType == 2 || chatMsgBean.getType() == JiuJiuLiveConstants.PERSONAL_HORN) {
                        Toast.makeText(context, "喇叭区不能选择定位对象", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (recInfo.getRoomstatus() == 1) {
                        //当身份为隐身时，不能去点弹窗
                    } else {
                        if (recInfo.getUserid() != userInfoBean.getUserid()) {
                            Bundle dataBundle = new Bundle();
                            dataBundle.putLong("id", recInfo.getUserid());
                            EventBus.getDefault().post(new BaseEventsBean(JiuJiuLiveConstants.SHOW_USERINFO_POP, dataBundle));
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // ClickableSpan underlines by default, and this turns that off for the link.
                    ds.setUnderlineText(false);
                }
            };
            spanReceiver.setSpan(clickableSpan, 0, spanReceiver.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan spanSpan = new ForegroundColorSpan(ResUtils.getColor(context, R.color.colorBlueText));
            spanReceiver.setSpan(spanSpan, 0, spanReceiver.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalStr.append(spanReceiver);
        } else {
            viewHolder.ivLevel2.setVisibility(View.GONE);
        }


        // The message text is required. A null message throws here, and the exception is caught in
        // getView.
        SpannableString spannableMessage = new SpannableString(chatMsgBean.getMessage());

        // Only a leading full-width colon is coloured blue; the rest of the message keeps the
        // default colour.
        if (chatMsgBean.getMessage().startsWith("：")) {
            ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(context, R.color.colorBlueText));
            spannableMessage.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (chatMsgBean.getType() == JiuJiuLiveConstants.SYSTEM_NOTICE_OR_HORN) {
            //如果是type=8，会有特殊的效果
            ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(context, R.color.red));
            spannableMessage.setSpan(span, 0, spannableMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan aunderLineSpan = new UnderlineSpan();
            spannableMessage.setSpan(aunderLineSpan, 0, spannableMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (chatMsgBean.getType() == JiuJiuLiveConstants.PERSONAL_HORN && !TextUtils.isEmpty(chatMsgBean.getExtra())) {
            // The link is placed on the first occurrence of extra in the message. A match at index
            // 0, or no match (-1), gets no link. For message "ab【进入房间】" the span covers offsets 2
            // to 8.
            int from = chatMsgBean.getMessage().indexOf(chatMsgBean.getExtra());
            if (from > 0) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Tapping a link to another room opens the confirm dialog only when the
                        // row lives in LivePlay2Activity. Tapping the current room's link only
                        // toasts.
                        if (chatMsgBean.getRoomId() != roomId) {
                            if (context instanceof LivePlay2Activity) {
                                showEnterRoomPop(chatMsgBean.getRoomId());
                            }
                        } else {
                            Toast.makeText(context, "正在此房间", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                spannableMessage.setSpan(clickableSpan, from, from + chatMsgBean.getExtra().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The link text 【进入房间】 is coloured red, and any other extra is coloured blue.
                // These colour spans are end-inclusive, unlike the other spans.
                if (TextUtils.equals(chatMsgBean.getExtra(), "【进入房间】")) {
                    ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(context, R.color.red));
                    spannableMessage.setSpan(span, from, from + chatMsgBean.getExtra().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                } else {
                    ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(context, R.color.colorBlueText));
                    spannableMessage.setSpan(span, from, from + chatMsgBean.getExtra().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                UnderlineSpan aunderLineSpan = new UnderlineSpan();
                spannableMessage.setSpan(aunderLineSpan, from, from + chatMsgBean.getExtra().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        totalStr.append(spannableMessage);

        if (chatMsgBean.getType() == JiuJiuLiveConstants.FIREWORKS_HORN) {
            //如果是喇叭消息，补上房间号和点击事件
            SpannableString spanRoom = new SpannableString(chatMsgBean.getExtra());
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (chatMsgBean.getRoomId() != roomId) {
                        if (context instanceof LivePlay2Activity) {
                            showEnterRoomPop(chatMsgBean.getRoomId());
                        }
                    } else {
                        Toast.makeText(context, "正在此房间", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spanRoom.setSpan(clickableSpan, 0, spanRoom.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(context, R.color.red));
            spanRoom.setSpan(span, 0, spanRoom.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan aunderLineSpan = new UnderlineSpan();
            spanRoom.setSpan(aunderLineSpan, 0, spanRoom.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalStr.append(spanRoom);
        }

        // Hides the sender part of tvMsg: the "等" placeholders and senderName + separator stay in
        // the text, so they still take up width, but are painted transparent. The end offset counts
        // one placeholder per visible icon that sits before or inside that range. tvTag is always
        // set to "" above, so tvTag.length() is 0. For example, with the sender icon shown, no
        // receiver and senderName "我(123)", the end is 0 + 1 + 6 = 7, which covers "等我(123)".
        // Type 8 skips this, so its name text stays visible.
        if (chatMsgBean.getType() != JiuJiuLiveConstants.SYSTEM_NOTICE_OR_HORN) {
            if (viewHolder.ivLevel2.getVisibility() == View.GONE) {
                if (viewHolder.ivLevel.getVisibility() == View.VISIBLE) {
                    ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(context, R.color.transparent));
                    totalStr.setSpan(span, 0, viewHolder.tvTag.length() + 1 + senderName.length() + separator.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(context, R.color.transparent));
                    totalStr.setSpan(span, 0, viewHolder.tvTag.length() + senderName.length() + separator.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Both icons are shown. With senderName "Ann" and separator " 送给 ", the end is 0 +
                // 2 + 3 + 4 = 9, which covers "等Ann 送给 等".
                if (viewHolder.ivLevel.getVisibility() == View.VISIBLE) {
                    ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(context, R.color.transparent));
                    totalStr.setSpan(span, 0, viewHolder.tvTag.length() + 2 + senderName.length() + separator.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Only the receiver icon is shown. The same names give an end of 8, which
                    // covers "Ann 送给 等", because the receiver placeholder comes after strName.
                    ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(context, R.color.transparent));
                    totalStr.setSpan(span, 0, viewHolder.tvTag.length() + 1 + senderName.length() + separator.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        viewHolder.tvMsg.setText(totalStr);
        // Without LinkMovementMethod, taps inside tvMsg would not reach the ClickableSpans.
        viewHolder.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * If an activity start value is present and BaseConfigUtil.isFJTX accepts it, a fixed icon URL
     * is returned regardless of level. Otherwise the level's URL is looked up in variant 1, and
     * variant 5 is used when that URL is empty.
     */
    private String getLevelIcon(RoomUserViewModel senderInfo) {
        if (senderInfo.getSzActivityStart() != null) {
            if (BaseConfigUtil.isFJTX(senderInfo.getSzActivityStart())) {
                return BaseConfigUtil.getLevelUrl(127, 98);
            }
        }
        if (TextUtils.isEmpty(BaseConfigUtil.getLevelUrl(senderInfo.getLevel(), 1))) {
            return BaseConfigUtil.getLevelUrl(senderInfo.getLevel(), 5);
        }
        return BaseConfigUtil.getLevelUrl(senderInfo.getLevel(), 1);
    }

    /**
     * Sizes the ListView to its newest rows. It measures up to seven rows from the end with
     * freshly inflated views, capping the sum at 500 px, then adds one divider between each pair
     * of counted rows. For three rows of 60 px and 2 px dividers, the height is 180 + 2 * 2 = 184.
     * Once mTotalHeight reaches 500, later calls change nothing.
     */
    private void redrawListViewHeight() {
        if (listMessage.size() <= 0) {
            return;
        }
        int currentItem = 0;
        if (mTotalHeight < MAXLISTVIEWHEIGHT) {
            int defaultIndex = listMessage.size() - 1; // item最后位置
            int height = 0;
            for (int i = defaultIndex; i >= 0 && currentItem < ITEMCOUNT; i--) {
                View view = getView(i, null, mListView);
                view.measure(View.MeasureSpec.makeMeasureSpec(MAXLISTVIEWHEIGHT, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height += view.getMeasuredHeight();
                //如果当前高度超过总高度，取最高高度并退出循环
                if (height > MAXLISTVIEWHEIGHT) {
                    // When a row overflows, it is not counted in currentItem, so dividers are
                    // added only for the rows before it.
                    height = MAXLISTVIEWHEIGHT;
                    break;//如果高度大于预设高度，不在添加
                }
                currentItem++;//当前行数
            }
            mTotalHeight = height;
            ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
            layoutParams.height = mTotalHeight + mListView.getDividerHeight() * (currentItem - 1);
            mListView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (!isLockScreen) {
            // The post runs after the list has handled the change, so getCount already includes
            // the new rows when the last one is selected.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    mListView.setSelection(mListView.getCount() - 1);
                }
            });
        }
    }

    /**
     * Created on first use and reused afterwards. The click listener is replaced on every show, so
     * it always carries the latest room id.
     */
    private UniversalDialog enterRoomDialog;

    /**
     * This casts the context to LivePlay2Activity without a check, so callers must test instanceof
     * first, as both link handlers do.
     */
    private void showEnterRoomPop(final int roomid) {
        if (enterRoomDialog == null) {
            enterRoomDialog = new UniversalDialog(context);
        }
        enterRoomDialog.setMessage("\n是否进入此房间?");
        enterRoomDialog.setOnUniversalDialogClick(new UniversalDialog.OnUniversalDialogClick() {
            // On confirm, it tells the current room socket via send5001, marks the app as out of
            // the room, and posts HORN_ENTER_ROOM. That event carries the target roomId and the
            // current room's hidden flag, and the dialog is dismissed afterwards.
            @Override
            public void onSure() {
                ((LivePlay2Activity) context).getRoomSocketUtil().send5001();
                JiuJiuLiveApplication.getInstance().setInRoom(false);
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", roomid);
                bundle.putInt("hidden", ((LivePlay2Activity) context).getRoomBaseBean().getHidden());
                EventBus.getDefault().post(new BaseEventsBean(JiuJiuLiveConstants.HORN_ENTER_ROOM, bundle));
                if (enterRoomDialog != null && enterRoomDialog.isShowing()) {
                    enterRoomDialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                if (enterRoomDialog != null && enterRoomDialog.isShowing()) {
                    enterRoomDialog.dismiss();
                }
            }

        });
        // The dialog is shown centred over the activity's root layout.
        enterRoomDialog.showAtLocation(((LivePlay2Activity) context).getLlRoot(), Gravity.CENTER, 0, 0);
    }

    /**
     * Holds one row's views, filled once per inflated row by the generated binding and kept as the
     * row's tag. Every bind rewrites all of their text, visibility and listeners.
     */
    static class ViewHolder {
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_level2)
        ImageView ivLevel2;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.tv_tag)
        TextView tvTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
