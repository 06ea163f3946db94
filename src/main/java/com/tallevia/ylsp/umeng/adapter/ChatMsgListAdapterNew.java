/*
 * Renders chat messages (ChatMsgBean) as rows of a ListView. getView reuses each row's ViewHolder
 * and passes the bean to bindItem, which builds one SpannableStringBuilder for tvMsg from a tag,
 * one space per visible level icon, the sender name and separator, an "@receiver" link and the
 * message with optional room links. The name prefix in that text is then made transparent, so
 * tvName shows it instead while the text keeps its width. Name taps and receiver links post
 * SHOW_USERINFO_POP on EventBus. Room links open a confirm dialog that posts HORN_ENTER_ROOM.
 * notifyDataSetChanged scrolls to the newest row unless setLockScreen(true) was called.
 */
package com.tallevia.ylsp.umeng.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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

public class ChatMsgListAdapterNew extends BaseAdapter {
    private static String TAG = ChatMsgListAdapter.class.getSimpleName();
    private ListView mListView;
    private List<ChatMsgBean> listMessage = null; // 消息对象数组
    private Context context; // 运行上下文
    private LayoutInflater inflater; // 视图容器
    /**
     * 限制ListView 的最大高度，让最后7个Item去分配对应的高度
     */
    private static final int ITEMCOUNT = 7;
    /**
     * Height cap in pixels used by redrawListViewHeight both as the measure width limit and as the
     * largest height the list is given.
     */
    private static final int MAXLISTVIEWHEIGHT = 500;
    /**
     * Last height set by redrawListViewHeight; once it reaches MAXLISTVIEWHEIGHT, later calls
     * return at once.
     */
    private int mTotalHeight;
    private final UserInfoBean userInfoBean;
    /**
     * Viewer's own id, taken once in the constructor and compared with sender and receiver ids to
     * choose "你", "我" or a nickname.
     */
    private final long userid;
    private int roomId;
    private int chatType;

    /**
     * Created lazily by showEnterRoomPop and reused for every later room link tap.
     */
    private UniversalDialog enterRoomDialog;

    public ChatMsgListAdapterNew(Context context, ListView listView, List<ChatMsgBean> listMessage, int chatType, int roomId) {
        this.context = context;
        this.listMessage = listMessage;
        this.roomId = roomId;
        this.chatType = chatType;
        this.mListView = listView;

        inflater = LayoutInflater.from(context);

        userInfoBean = JiuJiuLiveApplication.getInstance().getUserInfoBean();
        userid = userInfoBean.getUserid();

    }

    private boolean isTransparent = false;

    public void setTransparent(boolean value) {
        this.isTransparent = value;
    }

    /**
     * When true, notifyDataSetChanged leaves the scroll position alone instead of jumping to the
     * last row.
     */
    private boolean isLockScreen = false;

    public void setLockScreen(boolean value) {
        this.isLockScreen = value;
    }

    public int getCount() {
        // A null message list is treated as empty.
        return listMessage == null ? 0 : listMessage.size();
    }

    public Object getItem(int position) {
        return listMessage.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when messages are inserted or
        // removed.
        return position;
    }

    /**
     * Inflates a row only when there is no recycled view; otherwise the holder stored in the tag
     * is reused, so bindItem must reset every view it touches.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_msg, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ChatMsgBean chatMsgBean = listMessage.get(position);
        // If binding throws, the trace is printed and the row is still returned with whatever was
        // bound before the failure.
        try {
            bindItem(chatMsgBean, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 匿名处理
     */
    private String setName(ChatMsgBean chatMsgBean, RoomUserViewModel senderInfo) {
        String name;
        // Gift messages from a sender with roomstatus 1 show "神秘用户" (mysterious user) unless the
        // viewer's level is 430, who sees "[隐]" plus the nickname; private gifts and targeted text
        // from such senders always show "[隐]" plus the nickname.
        if (chatMsgBean.getType() == JiuJiuLiveConstants.REC_GIFT && senderInfo.getRoomstatus() == 1) {
            if (userInfoBean.getLevel() != 430)
                name = "神秘用户";
            else
                name = "[隐]" + senderInfo.getUnickname();
        } else if ((chatMsgBean.getType() == JiuJiuLiveConstants.REC_GIFT_PRIVATE || chatMsgBean.getType() == JiuJiuLiveConstants.TEXT_WITH_TARGET) && senderInfo.getRoomstatus() == 1) {
            name = "[隐]" + senderInfo.getUnickname();
        } else if (senderInfo.getUserid() > 0) {
            name = senderInfo.getUnickname();
        } else {
            name = senderInfo.getUnickname();
        }
        return name;
    }

    /**
     * Every row begins with the same background, and each view's visibility and text is set on
     * every path, because a recycled row may hold another message's state.
     */
    private void bindItem(final ChatMsgBean chatMsgBean, ViewHolder holder) {//设置聊天消息列表布局
        holder.rlRoot.setBackground(ResUtils.getDrawable(context, R.drawable.radius_msg));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // Only PERSONAL_NOTICE and PERSONAL_HORN show the tag view; its text length is later
        // counted into the transparent prefix.
        if (chatMsgBean.getType() == JiuJiuLiveConstants.PERSONAL_NOTICE) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText("");
            holder.tvTag.setTextColor(ResUtils.getColor(context, R.color.color_006fec));
            spannableStringBuilder.append("");
        } else if (chatMsgBean.getType() == JiuJiuLiveConstants.PERSONAL_HORN) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText("");
            holder.tvTag.setTextColor(ResUtils.getColor(context, R.color.red));
            spannableStringBuilder.append("");
        } else {
            holder.tvTag.setVisibility(View.GONE);
            holder.tvTag.setText("");
        }
        final RoomUserViewModel senderInfo = chatMsgBean.getSenderInfo();
        final RoomUserViewModel recInfo = chatMsgBean.getRecInfo();

        // From the viewer's side: as receiver, to is "你" (you); as sender, from is "你"; with no
        // receiver, the viewer's own message reads "我" (me) except for the three horn types, which
        // keep the nickname.
        String from = "";//1. 匿名处理 ; 2.如果当前用户是自己，则用你;否则用对方的用户昵称
        String to = "";
        String separator = "";
        if (senderInfo != null) {
            if (recInfo != null) {
                if (userid == recInfo.getUserid()) {
                    from = setName(chatMsgBean, senderInfo);
                    to = "你";
                } else if (userid == senderInfo.getUserid()) {
                    from = "你";
                    to = setName(chatMsgBean, recInfo);
                } else {
                    from = setName(chatMsgBean, senderInfo);
                    to = setName(chatMsgBean, recInfo);
                }
            } else {
                if (userid == senderInfo.getUserid()) {
                    if (chatMsgBean.getType() == JiuJiuLiveConstants.PERSONAL_HORN
                            || chatMsgBean.getType() == JiuJiuLiveConstants.GIFT_HORN
                            || chatMsgBean.getType() == JiuJiuLiveConstants.FIREWORKS_HORN) {
                        from = senderInfo.getUnickname();
                    } else {
                        from = "我";
                    }
                } else {
                    from = senderInfo.getUnickname();
                }
            }
        }

        if (senderInfo != null) {//发送人信息
            // A level icon takes one space in tvMsg so the text lines up after the image; a sender
            // shown as "神秘用户" gets neither icon nor space.
            if (senderInfo.getLevel() > 0) {//设置发送人用户等级icon显示
                if (TextUtils.equals(from, "神秘用户")) {
                    holder.ivLevel.setVisibility(View.GONE);
                } else {
                    holder.ivLevel.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(getLevelIcon(senderInfo))
                            .into(holder.ivLevel);
                    spannableStringBuilder.append(" ");
                }
            } else {
                holder.ivLevel.setVisibility(View.GONE);
            }
            // Non-gift types join name and message with "： "; gift types with a receiver read
            // "from 送给 (gives to) @to"; a gift without a receiver has no separator.
            if (!(chatMsgBean.getType() == JiuJiuLiveConstants.REC_GIFT
                    || chatMsgBean.getType() == JiuJiuLiveConstants.REC_GIFT_PRIVATE
                    || chatMsgBean.getType() == JiuJiuLiveConstants.GIFT_HORN)) {
                separator = "： ";
            } else if (recInfo != null) {
                separator = " 送给 ";
            } else {
                separator = "";
            }
            String nameText = from + separator;
            final SpannableString ss = new SpannableString(nameText);
            // Only the separator is blue in tvName; for example from "你" and " 送给 " colour
            // characters 1 through 6.
            ss.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.colorBlueText)),
                    from.length(), from.length() + separator.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(ss);//用户昵称
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // chatType 2 and personal horn messages cannot pick a target, so they only
                    // toast; otherwise the sender's info pop is requested unless the sender has
                    // roomstatus 1 or is the viewer.
                    if (chatType == 2 || chatMsgBean.getType() == JiuJiuLiveConstants.PERSONAL_HORN) {
                        Toast.makeText(context, "喇叭区不能选择定位对象", Toast.LENGTH_SHORT).show();
                    } else {
                        if (senderInfo.getRoomstatus() != 1 && senderInfo.getUserid() != userInfoBean.getUserid()) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", senderInfo.getUserid());
                            EventBus.getDefault().post(new BaseEventsBean(JiuJiuLiveConstants.SHOW_USERINFO_POP, bundle));//点击弹出发送人的用户信息
                        }
                    }
                }
            });
            // Appended in the same order the transparent span below counts them: tag, icon space,
            // from, separator.
            spannableStringBuilder.append(from);//用户昵称
            spannableStringBuilder.append(separator);//“： ”或“ 送给 ”或空

        } else {//隐藏发送人信息
            holder.ivLevel.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
        }

        // Receiver part: optional icon space, then " @" and the name as a blue link with no
        // underline, opening the receiver's info pop under the same rules as the sender name.
        if (recInfo != null) {//接收人信息
            if (recInfo.getLevel() > 0) {
                if (TextUtils.equals(to, "神秘用户")) {
                    holder.ivLevel2.setVisibility(View.GONE);
                } else {
                    holder.ivLevel2.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(getLevelIcon(recInfo))
                            .into(holder.ivLevel2);
                    spannableStringBuilder.append(" ");
                }
            } else {
                holder.ivLevel2.setVisibility(View.GONE);
            }
            final String receiverText = " @" + to;
            final SpannableString ss = new SpannableString(receiverText);
            //接收人蓝色字
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (chatType == 2 || chatMsgBean.getType() == JiuJiuLiveConstants.PERSONAL_HORN) {
                        Toast.makeText(context, "喇叭区不能选择定位对象", Toast.LENGTH_SHORT).show();
                    } else {
                        if (recInfo.getRoomstatus() != 1 && recInfo.getUserid() != userInfoBean.getUserid()) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", recInfo.getUserid());
                            EventBus.getDefault().post(new BaseEventsBean(JiuJiuLiveConstants.SHOW_USERINFO_POP, bundle));//点击弹出接收人的用户信息
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Turns off the default link underline that ClickableSpan applies.
                    ds.setUnderlineText(false);
                }
            }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.colorBlueText)),
                    0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(ss);

        } else {
            holder.ivLevel2.setVisibility(View.GONE);
        }
        final String message = chatMsgBean.getMessage();
        SpannableString spannableMessage = new SpannableString(message);
        // A leading full-width colon in the message is drawn in the same blue as the separator.
        if (chatMsgBean.getMessage().startsWith("：")) {//开头的“：”蓝字显示
            spannableMessage.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.colorBlueText)),
                    0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // System notices are drawn wholly red and underlined, and they skip the transparent name
        // prefix below.
        if (chatMsgBean.getType() == JiuJiuLiveConstants.SYSTEM_NOTICE_OR_HORN) {
            spannableMessage.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.red)),
                    0, spannableMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableMessage.setSpan(new UnderlineSpan(), 0, spannableMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {//处理“进入房间”
            if (chatMsgBean.getType() == JiuJiuLiveConstants.PERSONAL_HORN && !TextUtils.isEmpty(chatMsgBean.getExtra())) {
                // The link text is found inside the message; start must be above 0, so extra text
                // at the very start or missing from the message (-1) gets no link. For message
                // "abc【进入房间】" with that extra, start is 3 and end is 9.
                int start = chatMsgBean.getMessage().indexOf(chatMsgBean.getExtra());
                if (start > 0) {
                    final ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // A link to another room asks for confirmation, only when hosted by
                            // LivePlay2Activity, which showEnterRoomPop casts to; the current room
                            // only toasts "正在此房间" (already in this room).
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
                    int end = start + chatMsgBean.getExtra().length();
                    spannableMessage.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The exact text "【进入房间】" (enter room) is red; any other extra text is blue.
                    if (TextUtils.equals(chatMsgBean.getExtra(), "【进入房间】")) {
                        spannableMessage.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.red)),
                                start, start + chatMsgBean.getExtra().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        spannableMessage.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.colorBlueText)),
                                start, start + chatMsgBean.getExtra().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }

                    spannableMessage.setSpan(new UnderlineSpan(), start, start + chatMsgBean.getExtra().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        }
        spannableStringBuilder.append(spannableMessage);

        // Fireworks horns append the whole extra text after the message as a red, underlined link
        // with the same room behaviour.
        if (chatMsgBean.getType() == JiuJiuLiveConstants.FIREWORKS_HORN) {
            final String extra = chatMsgBean.getExtra();
            final SpannableString extraSpannableString = new SpannableString(extra);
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
            extraSpannableString.setSpan(clickableSpan, 0, extraSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            extraSpannableString.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.red)),
                    0, extraSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            extraSpannableString.setSpan(new UnderlineSpan(), 0, extraSpannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(extraSpannableString);
        }

        // Makes from the start up to the end of the name prefix transparent; for example, tag
        // length t, sender icon visible, receiver icon gone, from "你" and separator "： " give an
        // end of t + 1 + 1 + 2 = t + 4. With the receiver icon visible, its space sits right after
        // the separator, so one more character is covered.
        if (chatMsgBean.getType() != JiuJiuLiveConstants.SYSTEM_NOTICE_OR_HORN) {
            if (holder.ivLevel2.getVisibility() == View.GONE) {//昵称部分设为透明，由tvName显示
                if (holder.ivLevel.getVisibility() == View.VISIBLE) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.transparent)),
                            0, holder.tvTag.length() + 1 + from.length() + separator.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.transparent)),
                            0, holder.tvTag.length() + from.length() + separator.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (holder.ivLevel.getVisibility() == View.VISIBLE) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.transparent)),
                            0, holder.tvTag.length() + 2 + from.length() + separator.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.transparent)),
                            0, holder.tvTag.length() + 1 + from.length() + separator.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }

        holder.tvMsg.getPaint().setAntiAlias(true);
        holder.tvMsg.setText(spannableStringBuilder);
        // LinkMovementMethod is what lets taps reach the ClickableSpans; without it the name and
        // room links would not respond.
        holder.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * When szActivityStart is set and BaseConfigUtil.isFJTX accepts it, a fixed level URL is used
     * for every level; otherwise the variant-1 URL for the user's level is used, falling back to
     * variant 5 when that is empty.
     */
    private String getLevelIcon(RoomUserViewModel senderInfo) {
        if (senderInfo.getSzActivityStart() != null && BaseConfigUtil.isFJTX(senderInfo.getSzActivityStart())) {
            return BaseConfigUtil.getLevelUrl(127, 98);
        } else {
            if (TextUtils.isEmpty(BaseConfigUtil.getLevelUrl(senderInfo.getLevel(), 1)))
                return BaseConfigUtil.getLevelUrl(senderInfo.getLevel(), 5);
            else
                return BaseConfigUtil.getLevelUrl(senderInfo.getLevel(), 1);
        }
    }

    /**
     * Sizes the ListView to fit at most the newest ITEMCOUNT rows, capped at MAXLISTVIEWHEIGHT.
     */
    private void redrawListViewHeight() {
        if (listMessage.size() <= 0) return;
        if (mTotalHeight >= MAXLISTVIEWHEIGHT) return;

        int listViewHeight = 0;
        int adapterCount = listMessage.size() - 1;
        int reDrawHeight;
        int tmpCount = 0;

        // Walks back from the newest message, building a fresh row for each through getView so it
        // can be measured off screen.
        for (int i = adapterCount; i >= 0; i--) {
            if (tmpCount >= ITEMCOUNT) break;
            View listItem = getView(i, null, mListView);
            // Width is limited to at most MAXLISTVIEWHEIGHT and height is unconstrained, so each
            // row reports its natural height.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(MAXLISTVIEWHEIGHT, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            listViewHeight += listItem.getMeasuredHeight();
            // For example, 80 px rows: six rows sum to 480, the seventh makes 560, so the height
            // is clamped to 500 and tmpCount stays 6.
            if (listViewHeight > MAXLISTVIEWHEIGHT) {
                // 超出时按最大高度处理
                listViewHeight = MAXLISTVIEWHEIGHT;
                break;
            }
            tmpCount += 1;
        }
        reDrawHeight = listViewHeight;
        mTotalHeight = reDrawHeight;
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Adds one divider between each pair of counted rows, so 6 rows add 5 divider heights.
        params.height = reDrawHeight + (mListView.getDividerHeight() * (tmpCount - 1));
        mListView.setLayoutParams(params);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // 移动到最后一行
        if (!isLockScreen) {
            // Posting defers the scroll until after work already queued on the list, so the
            // selection targets the newest row.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    mListView.setSelection(mListView.getCount() - 1);
                }
            });
        }
    }

    /**
     * Row views filled in by ChatMsgListAdapterNew$ViewHolder_ViewBinding when ButterKnife.bind
     * runs in the constructor.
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


    /**
     * 弹出快速进入房间的Pop
     */
    private void showEnterRoomPop(final int roomid) {
        // One dialog is kept and only its message and click handlers are replaced, so each tap
        // targets the room id passed in last.
        if (enterRoomDialog == null) {
            enterRoomDialog = new UniversalDialog(context);
        }
        enterRoomDialog.setMessage("\n是否进入此房间?");
        enterRoomDialog.setOnUniversalDialogClick(new UniversalDialog.OnUniversalDialogClick() {
            @Override
            public void onSure() {
                ((LivePlay2Activity) context).getRoomSocketUtil().send5001();
                // Before the event is posted, the current room is notified through send5001 and
                // the application is marked as not in a room. The event carries the target room id
                // and the current room's hidden value.
                JiuJiuLiveApplication.getInstance().setInRoom(false);
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", roomid);
                bundle.putInt("hidden", ((LivePlay2Activity) context).getRoomBaseBean().getHidden());
                EventBus.getDefault().post(new BaseEventsBean(JiuJiuLiveConstants.HORN_ENTER_ROOM, bundle));

                // Both buttons dismiss the dialog only if it is still showing.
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
        // Requires context to be LivePlay2Activity; both callers check that before calling.
        enterRoomDialog.showAtLocation(((LivePlay2Activity) context).getLlRoot(), Gravity.CENTER, 0, 0);
    }


}
