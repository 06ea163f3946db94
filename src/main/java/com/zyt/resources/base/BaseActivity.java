package com.zyt.resources.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's activities: sets the layout from getLayoutResId(), reads the extras that
 * RedirectUtils passes, and shows a loading dialog.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context mContext;
    private ProgressDialog loadingDialog;

    public abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutResId());
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * A String extra of the starting intent (the Bundle given to RedirectUtils.startActivity), or
     * null.
     */
    public String getStringBundle(String key) {
        Bundle extras = getIntent().getExtras();
        return extras == null ? null : extras.getString(key);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A loading dialog does not outlive the screen being covered (e.g. by the room it announced).
     */
    @Override
    protected void onStop() {
        hideLoading();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
