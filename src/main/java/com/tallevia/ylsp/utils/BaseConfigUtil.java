package com.tallevia.ylsp.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.bean.BaseConfigBean;
import com.tallevia.ylsp.bean.ConfigInfoListBean;
import com.tallevia.ylsp.bean.LevelInfoListBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.zyt.resources.util.RedirectUtils;

import java.util.List;

/**
 * Helpers built on the base config kept on JiuJiuLiveApplication.
 */
public class BaseConfigUtil {

    /**
     * Opens the live room; LivePlay2Activity reads the extras "roomId" and "hidden".
     */
    public static void toLivePlayActivity(Context context, int roomId, int hidden) {
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        bundle.putInt("hidden", hidden);
        RedirectUtils.startActivity(context, LivePlay2Activity.class, bundle);
    }

    /**
     * Fills a page URL template: {uid} and {sid} with the logged-in user, {key} with key (empty
     * when null).
     */
    public static String fillUrl(String url, String key) {
        UserInfoBean userInfoBean = JiuJiuLiveApplication.getInstance().getUserInfoBean();
        return url.replace("{uid}", String.valueOf(userInfoBean.getUserid()))
                .replace("{sid}", String.valueOf(userInfoBean.getCguid()))
                .replace("{key}", key == null ? "" : key);
    }

    /**
     * Replaces each black-listed word in the text with as many '*'. A black word is kept where
     * the text holds a white-listed word containing it. Without config the text is unchanged.
     */
    public static String checkWord2(String text) {
        ConfigInfoListBean config = JiuJiuLiveApplication.getInstance().getConfigList();
        if (text == null || config == null || config.getmBlackList() == null) return text;
        for (String black : config.getmBlackList()) {
            if (TextUtils.isEmpty(black) || !text.contains(black) || isWhite(text, black, config.getmWhiteList())) {
                continue;
            }
            text = text.replace(black, new String(new char[black.length()]).replace('\0', '*'));
        }
        return text;
    }

    private static boolean isWhite(String text, String black, List<String> whiteList) {
        if (whiteList == null) return false;
        for (String white : whiteList) {
            if (white != null && white.contains(black) && text.contains(white)) return true;
        }
        return false;
    }

    /**
     * True when the wealth level has a sum to reach (max above 0), so gifts count towards the
     * next level.
     */
    public static boolean isCanShualiang(int level) {
        LevelInfoListBean levels = JiuJiuLiveApplication.getInstance().getLevelInfoListBean();
        if (levels == null) return false;
        for (BaseConfigBean.LevelListBean bean : levels.getPayLevelList()) {
            if (bean.getLevel() == level) return bean.getMax() > 0;
        }
        return false;
    }

    /**
     * A gift picture's URL: kept when already absolute, otherwise put under the app's host.
     */
    public static String getGiftUrl(String pic) {
        if (pic == null || pic.contains("://")) return pic;
        return "http://" + JiuJiuLiveConstants.HOST + "/" + pic;
    }
}
