package com.tallevia.ylsp.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A pager title that only changes colour when selected (no scaling, unlike
 * ScaleTransitionPagerTitleView).
 */
public class SelectNoChangePagerTitleView extends SimplePagerTitleView {
    public SelectNoChangePagerTitleView(Context context) {
        super(context);
    }
}
