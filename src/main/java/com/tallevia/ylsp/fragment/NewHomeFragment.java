package com.tallevia.ylsp.fragment;

import com.tallevia.ylsp.bean.H5UrlBean;

import java.util.List;

/**
 * The home tab: the same tab row over a web page as RankFragment, with the home groups as tabs
 * and the index page as the URL template.
 */
public class NewHomeFragment extends RankFragment {

    public void setIndexUrl(String index, List<H5UrlBean.GroupBean> group) {
        setRankUrl(group, index);
    }
}
