/*
 * Shows the recharge page as a fragment under a head view titled by the "title" extra, with the
 * bottom navigation hidden.
 */
package com.tallevia.ylsp.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.databinding.ActivityH5Binding;
import com.tallevia.ylsp.fragment.RechargeFragment;
import com.tallevia.ylsp.utils.StatusBarUtil;
import com.zyt.resources.base.BaseActivity;

/**
 * The wallet (the gift panels' coin label): the recharge page under a title bar with the "title"
 * extra.
 */
public class H5Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.hideBottomNav(this);
        // The binding takes the first child of the content frame as its root, so it works on the
        // view already shown instead of a new copy.
        ActivityH5Binding binding = ActivityH5Binding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.headView.setTitle(getStringBundle("title"));
        // Only on a fresh start: after recreation the fragment manager restores RechargeFragment
        // itself, and adding another would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_root, new RechargeFragment()).commit();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_h5;
    }
}
