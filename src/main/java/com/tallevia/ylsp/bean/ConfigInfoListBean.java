/*
 * Mutable holder for the config part of the base config reply. It has the same fields as
 * BaseConfigBean except the level list. Here audioSampleRate is a primitive int.
 */
package com.tallevia.ylsp.bean;

import java.util.List;
import java.util.Map;

/**
 * The config part of the base config, kept on the application.
 */
public class ConfigInfoListBean {
    /**
     * configList, singerIcon and gameList have setters only, so this class never reads them back.
     */
    private Map<String, String> configList;
    private List<String> mBlackList;
    private List<String> mWhiteList;
    private String singerIcon;
    /**
     * audioSampleRate stays 0 until set. Passing a null Integer to setAudioSampleRate throws a
     * NullPointerException during unboxing.
     */
    private int audioSampleRate;
    private List<String> gameList;

    public void setConfigList(Map<String, String> configList) {
        this.configList = configList;
    }

    public List<String> getmBlackList() {
        return mBlackList;
    }

    public void setmBlackList(List<String> mBlackList) {
        this.mBlackList = mBlackList;
    }

    public List<String> getmWhiteList() {
        return mWhiteList;
    }

    public void setmWhiteList(List<String> mWhiteList) {
        this.mWhiteList = mWhiteList;
    }

    public void setSingerIcon(String singerIcon) {
        this.singerIcon = singerIcon;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setGameList(List<String> gameList) {
        this.gameList = gameList;
    }
}
