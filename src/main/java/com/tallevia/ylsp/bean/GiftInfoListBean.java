/*
 * Mutable pair of GiftListBean lists, the gift catalog and the seal list. Either list is null
 * until set, and the setter stores the given list as it is.
 */
package com.tallevia.ylsp.bean;

import java.util.List;

/**
 * The gift catalog as cached in giftInfoCache.log.
 */
public class GiftInfoListBean {
    private List<GiftListBean> giftList;
    private List<GiftListBean> sealList;

    public List<GiftListBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftListBean> giftList) {
        this.giftList = giftList;
    }

    public List<GiftListBean> getSealList() {
        return sealList;
    }

    public void setSealList(List<GiftListBean> sealList) {
        this.sealList = sealList;
    }
}
