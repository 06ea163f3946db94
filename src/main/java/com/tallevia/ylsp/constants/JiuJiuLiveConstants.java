/*
 * Gathers the app's shared constants: on-device paths, cache file names, server endpoints picked
 * by the isoffical switch, integer message kinds, string event keys, audio settings and request
 * and result codes. The literal String and int fields, including the ternaries on isoffical, are
 * compile-time constants that are copied into callers, so reading them does not initialise the
 * class. Reading HEADER, INNER_PATH, GIF_PATH, BOOKS or FIGURES does initialise it. That runs
 * JiuJiuLiveApplication.getInstance().getFilesDir(), so those reads depend on getInstance()
 * already returning an instance.
 */
package com.tallevia.ylsp.constants;

import com.tallevia.ylsp.JiuJiuLiveApplication;

import java.util.HashMap;
import java.util.Map;

public class JiuJiuLiveConstants {
    /**
     * Starts empty and is shared by every user of the class; final fixes only the reference, so
     * entries put in from anywhere are seen everywhere.
     */
    public static final Map<String, String> HEADER = new HashMap<>();
    /**
     * Resolved once, when the class is initialised, to the app's private files directory, and not
     * re-read afterwards.
     */
    public static final String INNER_PATH = JiuJiuLiveApplication.getInstance().getFilesDir().getAbsolutePath();
    public static final String HOST = "in.host.example";
    /**
     * Ends with a slash, so a file name is appended directly: the name a.gif gives INNER_PATH +
     * "/gif/a.gif".
     */
    public static final String GIF_PATH = INNER_PATH + "/gif/";
    public static final String NULL_PASSWORD = ":NULL_PWD";
    public static final String DEFAULT_PASSWORD = ":D_P:";
    /**
     * These four are bare file names with no directory; the directory comes from the code that
     * uses them.
     */
    public static final String GIFT_INFO = "giftInfoCache.log";
    public static final String WEB_CACHE = "webCache.log";
    public static final String ACCOUNT_INFO = "accountInfoCache.log";
    public static final String ROOM_INFO = "roomInfoCache.log";
    public static final String UUID_DIR = "xb28fb0-12gaj2-13hdh";
    // 环境开关，类初始化时为 false
    public static final boolean isoffical = false;
    // 登录IP
    public static final String LOGIN_IP = isoffical ? "203.0.113.10" : "203.0.113.20";
    /**
     * These values follow isoffical, a build-time switch: a constant, so that no later assignment
     * can seem to switch hosts that are fixed at class initialisation. The port is 21548 in both
     * branches.
     */
    public static final int LOGIN_PORT = isoffical ? 21548 : 21548;
    // 基础配置接口
    public static final String BASE_CONFIG = isoffical ? "https://primary.service.example/E/Api" : "https://secondary.service.example/E/Api";
    // 隐私
    public static final String SECURITY_POLICY = isoffical ? "http://primary.service.example/E/Android/Privacy" : "http://secondary.service.example/E/Android/Privacy";
    // 用户协议
    public static final String AGREEMENT = isoffical ? "http://primary.service.example/E/Android/Agreement" : "http://secondary.service.example/E/Android/Agreement";

    public static final String NOTIFY_UI = "notify_ui";
    /**
     * Message kinds numbered 0 to 10 run through the next constants; each value is distinct, so a
     * new kind needs an unused number.
     */
    public static final int ENTER_ROOM = 0;
    public static final int TEXT_WITH_TARGET = 1;
    public static final int PERSONAL_NOTICE = 2;
    public static final int TEXT_WITHOUT_TARGET = 3;
    public static final int PERSONAL_HORN = 4;
    public static final int LUCKY_GIFT = 5;
    public static final int REC_GIFT = 6;
    public static final int REC_GIFT_PRIVATE = 7;
    public static final int SYSTEM_NOTICE_OR_HORN = 8;
    // 礼物喇叭
    public static final int GIFT_HORN = 9;
    // 烟花喇叭
    public static final int FIREWORKS_HORN = 10;
    /**
     * Event keys are matched as exact strings and must stay unique; all are lower case with
     * underscores except DOWNLOAD_GIF, which is camel case.
     */
    public static final String HORN_ENTER_ROOM = "horn_enter_room";
    public static final String REFRESH_PACKAGE = "refresh_package";
    public static final String REFRESH_GIFT = "refresh_gift";
    public static final String REFRESH_MONEY = "refresh_money";
    public static final String OPEN_GAME = "open_game";
    public static final String OPEN_GAME_WINDOW = "open_game_window";
    public static final String REFRESH_GIFT_IN_ROOM = "refresh_gift_in_room";
    public static final String SET_TARGET = "set_target";
    public static final String REFRESH_USER_INFO = "refresh_user_info";
    public static final String SHOW_USERINFO_POP = "show_userinfo_pop";
    // 悄悄看悄悄听
    public static final String WATCH_PRI_MIC = "watch_pri_mic";
    public static final String SHOW_ERROR_POP = "show_error_pop";
    public static final String LOGIN_ERROR = "login_error";
    public static final String REFRESH_GROUP_INFO = "refresh_group_info";
    public static final String GET_GIFT_LIST = "get_gift_list";
    public static final String DOWNLOAD_GIF = "downloadGif";
    public static final String COLLECT_ROOM_SUCCESS = "collect_room_success";
    public static final String TO_LIVE_PLAY = "to_live_play";
    public static final String SCORLL_LIVE_PLAY = "scorll_live_play";

    /**
     * Row i of FIGURES lists characters from BOOKS[i], so both arrays must keep the same order and
     * count of four. Rows differ in size, the third holding five names, so index each row by its
     * own length. Only the array references are final, so elements can still be overwritten.
     */
    public static final String[] BOOKS = new String[]{"西游记", "水浒传", "三国演义", "红楼梦"};
    public static final String[][] FIGURES = new String[][]{{"唐三藏", "孙悟空", "猪八戒", "沙和尚"},
            {"宋江", "林冲", "李逵", "鲁智深"},
            {"曹操", "刘备", "孙权", "诸葛亮", "周瑜"},
            {"贾宝玉", "林黛玉", "薛宝钗", "王熙凤"}};
    // AudioConfig
    public static final int audioSampleRate = 24000;
    public static final int audioBitRate = 48000;
    public static final int audioChannelCount = 2;
    /**
     * Request codes sit in the 1000s and result codes in the 2000s, with closeTeenModeReq at 2010,
     * so a new code must avoid every value already used here.
     */
    public static final int modUserInfoReq = 1001;
    public static final int bindAccountReq = 1002;
    public static final int modSignReq = 1003;
    public static final int bindAccountDataResult = 2001;
    public static final int bindAccountResult = 2002;
    public static final int modNicknameResult = 2003;
    public static final int modQQResult = 2004;
    public static final int modWXResult = 2005;
    public static final int modPhoneResult = 2006;
    // 青少年模式
    public static final int closeTeenModeReq = 2010;
}
