package com.tallevia.ylsp.umeng.adapter;

import android.content.Context;

import com.tallevia.ylsp.databinding.ItemRoomUserBinding;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
import com.zyt.resources.databinding.BaseDbListViewAdapter;

/**
 * Rows of room users (item_room_user, variable roomUserVm): the audience list's pages and the
 * room's user list dialog.
 */
public class RoomUserAdapter extends BaseDbListViewAdapter<RoomUserViewModel, ItemRoomUserBinding> {
    /**
     * Set by the user list dialog (PriMicListDialog); the rows do not read it.
     */
    private boolean showWatch;

    public RoomUserAdapter(Context context, int layoutId, int variableId) {
        super(context, layoutId, variableId);
    }

    public void setShowWatch(boolean showWatch) {
        this.showWatch = showWatch;
    }
}
