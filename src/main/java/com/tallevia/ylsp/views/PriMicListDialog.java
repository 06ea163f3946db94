/*
 * A bottom-anchored list of room users whose height fills the screen below a 4:3 area at the top
 * and a 44dp strip. Tapping a user other than the signed-in one closes the dialog. It then posts a
 * SHOW_USERINFO_POP event carrying that user's id in a bundle under "id". Tapping yourself only
 * shows a toast. notifyData replaces the list contents in place and refreshes the adapter.
 */
package com.tallevia.ylsp.views;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.BaseEventsBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.umeng.adapter.RoomUserAdapter;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
import com.zyt.resources.dialog.EasyDialog;
import com.zyt.resources.util.PixelUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PriMicListDialog extends EasyDialog {
    /**
     * Kept after construction, because show() sizes the list from it.
     */
    private int height;
    @BindView(R.id.lv_pri_mic)
    ListView lvPriMic;
    private RoomUserAdapter roomUserAdapter;

    public PriMicListDialog(Context context) {
        super(context, R.style.dialogNoDimFalse);

        int screenHeight = PixelUtils.getScreenHeight(context);
        int screenWidth = PixelUtils.getScreenWidth(context);
        // For example, on a 1080×1920 screen where 44dp is 132px: 1920 − 810 = 1110, and 1110 −
        // 132 = 978px. The cast drops any fraction of the 0.75 product.
        height = (int) (screenHeight - (screenWidth * 0.75)) - PixelUtils.dip2px(context, 44);
        setHeight(height);
        setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_pri_mic_list);
        ButterKnife.bind(this);
        // initView needs lvPriMic, so it must run after ButterKnife.bind has set that field.
        initView();
    }

    private void initView() {
        roomUserAdapter = new RoomUserAdapter(getContext(), R.layout.item_room_user, BR.roomUserVm);
        roomUserAdapter.setShowWatch(true);
        lvPriMic.setAdapter(roomUserAdapter);
        lvPriMic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // User ids are compared against the signed-in user, so the current user cannot be
                // chosen.
                if (roomUserAdapter.getDataList().get(position).getUserid() == JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid()) {
                    Toast.makeText(getContext(), "选中对象无法选为本人", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog closes before the event is posted, so the user-info view does not
                    // open beneath it.
                    dismiss();
                    Bundle bundle=new Bundle();
                    bundle.putLong("id", roomUserAdapter.getDataList().get(position).getUserid());
                    EventBus.getDefault().post(new BaseEventsBean(JiuJiuLiveConstants.SHOW_USERINFO_POP,bundle));
                }

            }
        });
    }

    @Override
    public void show() {
        ViewGroup.LayoutParams layoutParams = lvPriMic.getLayoutParams();
        // The list takes the dialog height minus 45dp. Continuing the example where 45dp is 135px,
        // 978 − 135 leaves 843px. Setting it before super.show() applies it in the first layout.
        layoutParams.height = height - PixelUtils.dip2px(getContext(), 45);
        lvPriMic.setLayoutParams(layoutParams);
        super.show();
    }

    /**
     * 房间用户刷新
     */
    public void notifyData(List<RoomUserViewModel> userList) {
        // The adapter's own list is cleared and refilled rather than replaced, so it is the same
        // instance the adapter reads from.
        roomUserAdapter.getDataList().clear();
        roomUserAdapter.getDataList().addAll(userList);
        roomUserAdapter.notifyDataSetChanged();
    }
}
