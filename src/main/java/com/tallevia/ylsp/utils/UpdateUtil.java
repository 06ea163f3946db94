package com.tallevia.ylsp.utils;

import android.content.Context;

import com.zyt.resources.util.ToastUtils;

/**
 * Asked by the server to update: tells the user that this version is too old. May be called off
 * the main thread.
 */
public class UpdateUtil {
    private final Context context;

    public UpdateUtil(Context context, boolean showNoUpdate) {
        this.context = context;
    }

    public void checkUpdate() {
        ToastUtils.showShort(context, "当前版本过低，请更新到最新版本");
    }
}
