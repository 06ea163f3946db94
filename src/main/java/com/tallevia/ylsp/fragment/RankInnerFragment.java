/*
 * Shows one rank page in a web view that fills the root layout. newInstance stores a position and
 * a URL template as arguments. onViewCreated reads them and, when the template is non-empty,
 * builds the URL and the web view, which then follows resume, pause and view-destroy.
 */
package com.tallevia.ylsp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.utils.CustomWebView;
import com.zyt.resources.base.BaseFragment;

public class RankInnerFragment extends BaseFragment {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    Unbinder unbinder;
    /**
     * The value substituted for {key} in the template.
     */
    private int position;
    private String rank;
    private CustomWebView customWebView;


    public static RankInnerFragment newInstance(int position,String rank) {
        Bundle args = new Bundle();
        args.putInt("position",position);
        args.putString("rank",rank);
        RankInnerFragment fragment = new RankInnerFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_inner, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments()!=null){
            position = getArguments().getInt("position");
            rank =getArguments().getString("rank");
        }
        // With no template no web view is made, and the lifecycle hooks skip it.
        if(!TextUtils.isEmpty(rank))
        initView();
    }

    private void initView() {
        if(getContext()==null)return;

        UserInfoBean userInfoBean = JiuJiuLiveApplication.getInstance().getUserInfoBean();
        long uid =  userInfoBean.getUserid();
        String sid =  userInfoBean.getCguid();
        // Same replacement as RankFragment.getUrl, but {key} takes the position argument; for
        // example, position 2 turns "k={key}" into "k=2".
        String url = rank.replace("{uid}", String.valueOf(uid)).replace("{sid}", sid)
                .replace("{key}", String.valueOf(position));
        customWebView = new CustomWebView(getContext(),llRoot,url);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(customWebView!=null)
        customWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(customWebView!=null)
        customWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed before the bindings are released, while llRoot is still set.
        if(customWebView!=null)
        customWebView.onDestory();
        super.onDestroyView();
        unbinder.unbind();
    }
}
