package com.tallevia.ylsp.bean;

import java.util.List;

/**
 * Reply of the H5 URL request: page templates ({uid}, {sid}, {key} filled in by the app) and the
 * tabs of the home and rank pages.
 */
public class H5UrlBean extends BaseBean {
    private String index;
    private List<GroupBean> group;
    private List<GroupBean> superlist;
    private String rank;
    private String activity;

    public String getIndex() {
        return index;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public List<GroupBean> getSuperlist() {
        return superlist;
    }

    public String getRank() {
        return rank;
    }

    public String getActivity() {
        return activity;
    }

    /**
     * One tab: the key put into {key} and its title.
     */
    public static class GroupBean {
        private int key;
        private String title;

        public int getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }
    }
}
