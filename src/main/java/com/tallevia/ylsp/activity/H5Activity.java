package com.tallevia.ylsp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.databinding.ActivityH5Binding;
import com.tallevia.ylsp.fragment.RechargeFragment;
import com.tallevia.ylsp.utils.BaseConfigUtil;
import com.tallevia.ylsp.utils.CustomWebView;
import com.tallevia.ylsp.utils.StatusBarUtil;
import com.zyt.resources.base.BaseActivity;

/**
 * A web page under a title bar. Extras: "title", and "url" with {uid}, {sid} and {key} (the
 * "key" extra) filled in. Without a url (the wallet) the recharge page shows under the title.
 */
public class H5Activity extends BaseActivity {
    private CustomWebView customWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.hideBottomNav(this);
        ActivityH5Binding binding = ActivityH5Binding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.headView.setTitle(getStringBundle("title"));
        String url = getStringBundle("url");
        if (!TextUtils.isEmpty(url)) {
            customWebView = new CustomWebView(this, binding.llRoot, BaseConfigUtil.fillUrl(url, getStringBundle("key")));
        } else if (savedInstanceState == null) {
            // No page address: the wallet (the gift panels' coin label) shows the recharge page.
            getSupportFragmentManager().beginTransaction().add(R.id.ll_root, new RechargeFragment()).commit();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_h5;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (customWebView != null) customWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (customWebView != null) customWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        if (customWebView != null) customWebView.onDestory();
        super.onDestroy();
    }
}
