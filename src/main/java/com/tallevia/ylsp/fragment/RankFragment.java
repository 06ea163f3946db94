/*
 * Shows rank pages in a web view under a horizontal row of tabs. setRankUrl supplies a URL
 * template and tab groups, and initView builds the web view on the first group's key together with
 * the tab adapter. A tab click or a pick in the sort dialog reloads the page with that group's key
 * and moves the highlight. selectPos holds the chosen index for both paths, so the dialog opens on
 * the current tab. The web view follows the resume, pause and view-destroy callbacks.
 */
package com.tallevia.ylsp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.H5UrlBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.umeng.adapter.TabAdapter;
import com.tallevia.ylsp.utils.CustomWebView;
import com.tallevia.ylsp.views.RoomSortDialog;
import com.zyt.resources.base.BaseFragment;

import java.util.List;

public class RankFragment extends BaseFragment {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    Unbinder unbinder;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.ll_wv)
    LinearLayout llWv;
    @BindView(R.id.iv_rank_sort)
    ImageView ivRankSort;
    private List<H5UrlBean.GroupBean> superlist;
    private String rank;
    private CustomWebView customWebView;
    private TabAdapter tabAdapter;

    /**
     * May be called before or after the view exists. initView returns early when there is no
     * view yet, and onViewCreated retries once rank and the list are set. superlist needs at least
     * one entry, because the first tab's key is loaded first.
     */
    public void setRankUrl(List<H5UrlBean.GroupBean> superlist, String rank) {
        this.rank = rank;
        this.superlist = superlist;
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers setRankUrl having run before the view existed, when its own initView call
        // returned early.
        if (!TextUtils.isEmpty(rank) && superlist != null) initView();
    }

    private RoomSortDialog rankSortDialog;
    private int selectPos = 0;

    @OnClick(R.id.iv_rank_sort)
    public void onViewClicked() {
        // The dialog and its listener are made once and reused; only the title and the data are
        // refreshed each time it opens.
        if (rankSortDialog == null) {
            rankSortDialog = new RoomSortDialog(getContext());
            rankSortDialog.setOnSelectRoomSortListener(new RoomSortDialog.OnSelectRoomSortListener() {
                @Override
                public void onSelectRoomSort(int position) {
                    selectPos = position;
                    if (customWebView != null && customWebView.getWv() != null)
                        customWebView.getWv().loadUrl(getUrl(superlist.get(position).getKey()));
                    tabAdapter.setClickPos(position);
                    tabAdapter.notifyDataSetChanged();
                    // Unlike a tab click, a pick here also scrolls the tab row so the chosen tab
                    // comes into view.
                    rvTab.scrollToPosition(position);
                }
            });
        }
        rankSortDialog.setTitle("99排行榜");
        rankSortDialog.setDataList(superlist, selectPos);
        rankSortDialog.show();
    }

    /**
     * Replaces every {uid}, {sid} and {key} as plain text; for example "u={uid}&k={key}" with user
     * id 42 and key 7 gives "u=42&k=7". rank must already be set.
     */
    private String getUrl(int cid) {
        UserInfoBean userInfoBean = JiuJiuLiveApplication.getInstance().getUserInfoBean();
        long uid = userInfoBean.getUserid();
        String sid = userInfoBean.getCguid();
        return rank.replace("{uid}", String.valueOf(uid)).replace("{sid}", sid)
                .replace("{key}", String.valueOf(cid));
    }

    /**
     * Each call builds a new web view in llWv and a new tab adapter, so calling setRankUrl again
     * after the view exists rebuilds both.
     */
    private void initView() {
        if (getView() == null) return;

        customWebView = new CustomWebView(getContext(), llWv, getUrl(superlist.get(0).getKey()));
        tabAdapter = new TabAdapter(superlist, getContext());
        rvTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new TabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectPos=position;
                if (customWebView != null && customWebView.getWv() != null)
                    customWebView.getWv().loadUrl(getUrl(superlist.get(position).getKey()));
                tabAdapter.setClickPos(position);
                tabAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (customWebView != null) customWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (customWebView != null) customWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The web view is torn down before the bindings clear llWv.
        if (customWebView != null) customWebView.onDestory();
        super.onDestroyView();
        unbinder.unbind();
    }
}
