package com.tallevia.ylsp.bean;

import java.util.List;

/**
 * Reply of the gift list request: the catalog (cmd 20003) with its version and the seal list, or a
 * room's gift statuses (cmd 20002).
 */
public class GiftListWithVersionBean extends BaseBean {
    private int ver;
    private List<GiftListBean> giftList;
    private List<GiftListBean> sealList;

    public int getVer() {
        return ver;
    }

    public List<GiftListBean> getGiftList() {
        return giftList;
    }

    public List<GiftListBean> getSealList() {
        return sealList;
    }
}
