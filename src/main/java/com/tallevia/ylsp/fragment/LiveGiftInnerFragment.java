/*
 * Shows one tab of gifts in a grid and tracks the chosen gift and the count index that goes with
 * it. The panel fills the tab in one of three ways. When the view is made, it copies the panel's
 * own list. It rebuilds from the cached gift catalog through refreshGift or refreshGiftInRoom. It
 * takes the package list through refreshPackage. Every setter redraws through notifyView, which
 * skips the redraw while adapter is null. A grid tap stores the gift, redraws, and then tells the
 * listener first about the choice and then about the count index.
 */
package com.tallevia.ylsp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.GiftInfoListBean;
import com.tallevia.ylsp.bean.GiftListBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.utils.CacheUtil;
import com.zyt.resources.databinding.BaseDbListViewAdapter;
import com.zyt.resources.util.JsonUtils;
import com.zyt.resources.util.ResUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One tab of the gift panel (LiveGiftFragment): the gifts of tab index (0-4: ssort 1-5; 5: the
 * user's package) in a grid, the chosen one marked. A tap picks a gift with this tab's count index;
 * "群刷" asks for the group gift panel. The tab keeps its state in fields, so the panel may call any
 * method while the tab has no view (pages are made and dropped by the pager).
 */
public class LiveGiftInnerFragment extends Fragment {
    /**
     * Tab position. reload keeps gifts whose ssort is index + 1, and parentGiftList picks the
     * panel's list by it.
     */
    int index;
    private final List<GiftListBean> gifts = new ArrayList<>();
    /**
     * The chosen gift, or null. The grid marks the item whose id equals this gift's id.
     */
    private GiftListBean curGift;
    /**
     * Count index sent with every choice. This class only stores it and passes it on.
     */
    private int lianNumPos;
    private OnGiftChoiceListener onGiftChoiceListener;
    /**
     * Null while the tab has no view. notifyView checks it before redrawing.
     */
    private BaseDbListViewAdapter<GiftListBean, ViewDataBinding> adapter;

    /**
     * Sets index before any view exists, because parentGiftList and reload read it.
     */
    public static LiveGiftInnerFragment newInstance(int index, int roomId) {
        LiveGiftInnerFragment fragment = new LiveGiftInnerFragment();
        fragment.index = index;
        return fragment;
    }

    public void setOnGiftChoiceListener(OnGiftChoiceListener onGiftChoiceListener) {
        this.onGiftChoiceListener = onGiftChoiceListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_gift_inner, container, false);
        // Group tabs get their own item layout and binding variable, and they hide the group send
        // button.
        boolean group = this instanceof GrouSendGiftInnerFragment;
        adapter = new BaseDbListViewAdapter<GiftListBean, ViewDataBinding>(getContext(),
                group ? R.layout.item_group_gift_choose : R.layout.item_gift_choose, group ? BR.groupLiveGiftVM : BR.liveGiftVM) {
            @Override
            protected void getItemView(ViewDataBinding binding, GiftListBean item, int position) {
                // Matched by id rather than by reference. The colour 0 is transparent, so every
                // other item loses its mark.
                boolean chosen = curGift != null && curGift.getId() == item.getId();
                binding.getRoot().setBackgroundColor(chosen ? ResUtils.getColor(mContext, R.color.color_8e5cf5) : 0);
            }
        };
        adapter.setDataList(gifts);
        GridView gvGift = view.findViewById(R.id.gv_gift);
        gvGift.setAdapter(adapter);
        gvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Redraws first so the new mark shows, then reports the gift with this tab's index
                // and the stored count index, then the count index alone.
                curGift = gifts.get(position);
                adapter.notifyDataSetChanged();
                if (onGiftChoiceListener != null) {
                    onGiftChoiceListener.onGiftChoice(curGift, index, lianNumPos);
                    onGiftChoiceListener.onGiftNumChange(lianNumPos);
                }
            }
        });
        View tvGroupSend = view.findViewById(R.id.tv_group_send);
        tvGroupSend.setVisibility(group ? View.GONE : View.VISIBLE);
        tvGroupSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftChoiceListener != null) {
                    onGiftChoiceListener.onGroupGiftSend();
                }
            }
        });
        // Refilled from the panel each time the view is made, so a page that the pager rebuilds
        // shows the panel's current list.
        gifts.clear();
        gifts.addAll(parentGiftList());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view so that later setters skip the redraw while the fields keep the
        // state.
        adapter = null;
    }

    /**
     * The tab's gifts as the panel holds them (its getGiftList{index}).
     */
    List<GiftListBean> parentGiftList() {
        // Throws ClassCastException unless the parent is a LiveGiftFragment. Any index above 4
        // falls to the default, so both 5 and 7 read getGiftList5.
        LiveGiftFragment parent = (LiveGiftFragment) getParentFragment();
        switch (index) {
            case 0:
                return parent.getGiftList0();
            case 1:
                return parent.getGiftList1();
            case 2:
                return parent.getGiftList2();
            case 3:
                return parent.getGiftList3();
            case 4:
                return parent.getGiftList4();
            default:
                return parent.getGiftList5();
        }
    }

    /**
     * Whether the tab lists this on-sale gift of its ssort.
     */
    boolean shows(GiftListBean gift) {
        // Returns true here, so in this class only the ssort and status tests filter the gifts in
        // reload.
        return true;
    }

    private void notifyView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setCurGift(GiftListBean gift, int lianNumPos) {
        curGift = gift;
        this.lianNumPos = lianNumPos;
        notifyView();
    }

    public void reSetCurGift() {
        curGift = null;
        notifyView();
    }

    public void refreshCurGiftLianNumPos(int lianNumPos) {
        // Stores the value without a redraw. It is read only on the next tap.
        this.lianNumPos = lianNumPos;
    }

    /**
     * Lists the tab again from the cached catalog with the room's statuses over it.
     */
    public void refreshGift(List<GiftListBean> roomChangedGiftList) {
        reload(roomChangedGiftList, 0, 0);
    }

    /**
     * As refreshGift, with gift giftId's status now action.
     */
    public void refreshGiftInRoom(int giftId, int action, List<GiftListBean> roomChangedGiftList) {
        reload(roomChangedGiftList, giftId, action);
    }

    private void reload(List<GiftListBean> roomChangedGiftList, int giftId, int status) {
        // Rebuilds from the cached catalog JSON on every call. With no cache, or no gift list in
        // it, the tab keeps its current gifts.
        String json = CacheUtil.readCache(JiuJiuLiveApplication.getInstance(), JiuJiuLiveConstants.GIFT_INFO);
        GiftInfoListBean info = TextUtils.isEmpty(json) ? null : JsonUtils.parseT(json, GiftInfoListBean.class);
        if (info == null || info.getGiftList() == null) {
            return;
        }
        gifts.clear();
        for (GiftListBean gift : info.getGiftList()) {
            // A room status replaces the catalog status of the first gift with a matching id.
            // After that, the gift whose id is giftId takes status, so the single change wins over
            // the room list.
            if (roomChangedGiftList != null) {
                for (GiftListBean changed : roomChangedGiftList) {
                    if (changed.getId() == gift.getId()) {
                        gift.setStatus(changed.getStatus());
                        break;
                    }
                }
            }
            if (gift.getId() == giftId) {
                gift.setStatus(status);
            }
            int s = gift.getStatus();
            // Keeps only gifts of this tab's ssort whose status is not -2, -1 or 0. For example,
            // on tab 2 a gift with ssort 3 and status 1 stays, and one with status 0 is dropped.
            if (gift.getSsort() == index + 1 && s != -2 && s != -1 && s != 0 && shows(gift)) {
                gifts.add(gift);
            }
        }
        // Sorts ascending by sort, so sorts 5, 2 and 9 list as 2, 5, 9.
        Collections.sort(gifts, new Comparator<GiftListBean>() {
            @Override
            public int compare(GiftListBean o1, GiftListBean o2) {
                return o1.getSort() - o2.getSort();
            }
        });
        notifyView();
    }

    /**
     * The package tab's items, with the panel's count index.
     */
    public void refreshPackage(List<GiftListBean> packageList, int lianNumPos) {
        // The package list goes in as it is: no ssort or status filter and no sorting, unlike
        // reload.
        gifts.clear();
        gifts.addAll(packageList);
        this.lianNumPos = lianNumPos;
        notifyView();
    }

    public void clearData() {
        // Clears the choice and resets the count index to 0 but leaves the listed gifts in place.
        curGift = null;
        lianNumPos = 0;
        notifyView();
    }

    /**
     * Called by the grid tap (choice, then count index) and by the group send button. Each call is
     * skipped while no listener is set.
     */
    public interface OnGiftChoiceListener {
        void onGiftChoice(GiftListBean giftListBean, int tab, int lianPos);

        void onGiftNumChange(int pos);

        void onGroupGiftSend();
    }
}
