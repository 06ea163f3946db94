package com.tallevia.ylsp.activity;

import android.os.Bundle;

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.utils.StatusBarUtil;
import com.zyt.resources.base.BaseActivity;

/**
 * Shown instead of the teen reminder while teen mode is on: says that teen mode is on.
 */
public class TeenModeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.hideBottomNav(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_teen_mode;
    }
}
