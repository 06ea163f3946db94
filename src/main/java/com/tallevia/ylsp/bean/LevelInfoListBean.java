/*
 * Holds eight final lists of level entries, one per level type. Each list starts empty. The
 * getters return the live lists, so callers fill and clear them in place and can never swap in a
 * new list.
 */
package com.tallevia.ylsp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The level tables of the base config, split by type.
 */
public class LevelInfoListBean {
    /**
     * Because the lists are final, a reload must clear each list before adding entries. Otherwise
     * the new levels are appended after the old ones, and a table with levels 1–10 loaded twice
     * holds 20 entries.
     */
    private final List<BaseConfigBean.LevelListBean> payLevelList = new ArrayList<>();
    private final List<BaseConfigBean.LevelListBean> singerLevelList = new ArrayList<>();
    private final List<BaseConfigBean.LevelListBean> officialLevelList = new ArrayList<>();
    private final List<BaseConfigBean.LevelListBean> specialLevelList = new ArrayList<>();
    private final List<BaseConfigBean.LevelListBean> slLevelList = new ArrayList<>();
    private final List<BaseConfigBean.LevelListBean> weekStarLevelList = new ArrayList<>();
    private final List<BaseConfigBean.LevelListBean> honorLevelList = new ArrayList<>();
    private final List<BaseConfigBean.LevelListBean> roomLevelList = new ArrayList<>();

    /**
     * Each getter returns the list itself, not a copy, so a change made by one caller shows in
     * every later read.
     */
    public List<BaseConfigBean.LevelListBean> getPayLevelList() {
        return payLevelList;
    }

    public List<BaseConfigBean.LevelListBean> getSingerLevelList() {
        return singerLevelList;
    }

    public List<BaseConfigBean.LevelListBean> getOfficialLevelList() {
        return officialLevelList;
    }

    public List<BaseConfigBean.LevelListBean> getSpecialLevelList() {
        return specialLevelList;
    }

    public List<BaseConfigBean.LevelListBean> getSlLevelList() {
        return slLevelList;
    }

    public List<BaseConfigBean.LevelListBean> getWeekStarLevelList() {
        return weekStarLevelList;
    }

    public List<BaseConfigBean.LevelListBean> getHonorLevelList() {
        return honorLevelList;
    }

    public List<BaseConfigBean.LevelListBean> getRoomLevelList() {
        return roomLevelList;
    }
}
