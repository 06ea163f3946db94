package com.tallevia.ylsp.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.bean.BaseConfigBean;
import com.tallevia.ylsp.bean.ConfigInfoListBean;
import com.tallevia.ylsp.bean.LevelInfoListBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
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
     * The icon URL of a level of one kind (the level list's type: 1 wealth, 2 singer, 4 room,
     * 5 official, 97 SP, 98 special, 99 week star, 101 honour), or "" when the config has none.
     */
    public static String getLevelUrl(int level, int kind) {
        LevelInfoListBean levels = JiuJiuLiveApplication.getInstance().getLevelInfoListBean();
        if (levels == null) return "";
        List<BaseConfigBean.LevelListBean> list;
        switch (kind) {
            case 1: list = levels.getPayLevelList(); break;
            case 2: list = levels.getSingerLevelList(); break;
            case 4: list = levels.getRoomLevelList(); break;
            case 5: list = levels.getOfficialLevelList(); break;
            case 97: list = levels.getSlLevelList(); break;
            case 98: list = levels.getSpecialLevelList(); break;
            case 99: list = levels.getWeekStarLevelList(); break;
            case 101: list = levels.getHonorLevelList(); break;
            default: return "";
        }
        for (BaseConfigBean.LevelListBean bean : list) {
            if (bean.getLevel() == level) return getGiftUrl(bean.getPic());
        }
        return "";
    }

    /**
     * A user whose activity has started (a start time is set) wears the special icon (98, 127).
     */
    public static boolean isFJTX(String szActivityStart) {
        return !TextUtils.isEmpty(szActivityStart);
    }

    /**
     * The second level icon of a room user: his singer level, hidden when he has none.
     */
    public static void setSecondLevelUrl(Context context, RoomUserViewModel user, ImageView imageView) {
        String url = user.getSingerlevel() > 0 ? getLevelUrl(user.getSingerlevel(), 2) : "";
        imageView.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * A head picture's URL, under the app's host like the gift pictures.
     */
    public static String getHeadUrl(String headUrl) {
        return getGiftUrl(headUrl);
    }

    /**
     * A gift picture's URL: kept when already absolute, otherwise put under the app's host, or under
     * the API's server (port 21549) when the system property ylsp.server names it.
     */
    public static String getGiftUrl(String pic) {
        if (pic == null || pic.contains("://")) return pic;
        String server = System.getProperty("ylsp.server");
        return "http://" + (TextUtils.isEmpty(server) ? JiuJiuLiveConstants.HOST : server + ":21549") + "/" + pic;
    }
}
