/*
 * Gift tab that reuses LiveGiftInnerFragment. It takes its list from the hosting group panel by
 * tab index and filters out some gifts through shows(). Callers register this class's own
 * listener, which is adapted to the base listener. The host must be LiveGroupSendGiftFragment,
 * because parentGiftList casts the parent fragment.
 */
package com.tallevia.ylsp.fragment;

import com.tallevia.ylsp.bean.GiftListBean;

import java.util.List;

/**
 * One tab of the group gift panel (LiveGroupSendGiftFragment): the gift panel's tab without the
 * package and the group button, listing what the group panel offers (no ctype 7 or 11, not 10000).
 */
public class GrouSendGiftInnerFragment extends LiveGiftInnerFragment {

    /**
     * Only the tab index is stored; parentGiftList later uses it to choose which of the parent's
     * lists to show.
     */
    public static GrouSendGiftInnerFragment newInstance(int index, int roomId) {
        GrouSendGiftInnerFragment fragment = new GrouSendGiftInnerFragment();
        fragment.index = index;
        return fragment;
    }

    /**
     * Wraps the caller's listener in the base listener type. Choice and count changes are
     * forwarded with their arguments unchanged, and the group-send callback does nothing, because
     * this listener has no such method.
     */
    public void setOnGiftChoiceListener(final OnGiftChoiceListener onGiftChoiceListener) {
        super.setOnGiftChoiceListener(new LiveGiftInnerFragment.OnGiftChoiceListener() {
            @Override
            public void onGiftChoice(GiftListBean giftListBean, int tab, int lianPos) {
                onGiftChoiceListener.onGiftChoice(giftListBean, tab, lianPos);
            }

            @Override
            public void onGiftNumChange(int pos) {
                onGiftChoiceListener.onGiftNumChange(pos);
            }

            @Override
            public void onGroupGiftSend() {
            }
        });
    }

    /**
     * The cast fails unless the parent is a LiveGroupSendGiftFragment. Indexes 0 to 3 map to lists
     * 0 to 3, and any other index, such as 4 or -1, falls to list 4.
     */
    @Override
    List<GiftListBean> parentGiftList() {
        LiveGroupSendGiftFragment parent = (LiveGroupSendGiftFragment) getParentFragment();
        switch (index) {
            case 0:
                return parent.getGiftList0();
            case 1:
                return parent.getGiftList1();
            case 2:
                return parent.getGiftList2();
            case 3:
                return parent.getGiftList3();
            default:
                return parent.getGiftList4();
        }
    }

    @Override
    boolean shows(GiftListBean gift) {
        // A gift must pass all three tests: ctype 3 with id 42 is shown, while ctype 11 is hidden
        // whatever its id, and id 10000 is hidden whatever its ctype.
        return gift.getCtype() != 7 && gift.getCtype() != 11 && gift.getId() != 10000;
    }

    /**
     * The listener callers of this tab implement. It has no group-send callback, so gifts chosen
     * here can only be reported as choices and count changes.
     */
    public interface OnGiftChoiceListener {
        void onGiftChoice(GiftListBean giftListBean, int tabPos, int lianNumPos);

        void onGiftNumChange(int numPostion);
    }
}
