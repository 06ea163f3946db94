package com.tallevia.ylsp.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.activity.SearchActivity;
import com.tallevia.ylsp.bean.H5UrlBean;
import com.zyt.resources.util.RedirectUtils;

import java.util.List;

/**
 * The home tab: the same tab row over a web page as RankFragment, with the home groups as tabs
 * and the index page as the URL template, and a search button that opens the member search.
 */
public class NewHomeFragment extends RankFragment {

    public void setIndexUrl(String index, List<H5UrlBean.GroupBean> group) {
        setRankUrl(group, index);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View search = view.findViewById(R.id.tv_home_search);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectUtils.startActivity(getContext(), SearchActivity.class);
            }
        });
    }
}
