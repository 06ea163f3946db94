package com.tallevia.ylsp.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.tallevia.ylsp.bean.BaseEventsBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * Owns a WebView that fills the given container and loads the URL; links open in the same view,
 * except a room link (ylsp://enterRoom?roomId=N), which is posted as "to_live_play".
 * The owner forwards its lifecycle to onResume, onPause and onDestory.
 */
public class CustomWebView {
    private WebView wv;

    public CustomWebView(Context context, LinearLayout container, String url) {
        wv = new WebView(context);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (!"ylsp".equals(uri.getScheme())) {
                    return false;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", Integer.parseInt(uri.getQueryParameter("roomId")));
                EventBus.getDefault().post(new BaseEventsBean(JiuJiuLiveConstants.TO_LIVE_PLAY, bundle));
                return true;
            }
        });
        container.addView(wv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        wv.loadUrl(url);
    }

    /**
     * Null after onDestory.
     */
    public WebView getWv() {
        return wv;
    }

    public void onResume() {
        if (wv != null) wv.onResume();
    }

    public void onPause() {
        if (wv != null) wv.onPause();
    }

    public void onDestory() {
        if (wv == null) return;
        if (wv.getParent() != null) ((ViewGroup) wv.getParent()).removeView(wv);
        wv.destroy();
        wv = null;
    }
}
