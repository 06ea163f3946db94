/*
 * Shows a web view in the root layout for a string given at creation. newInstance stores the
 * string under "activity". onViewCreated reads it and, when it is non-empty, hands it unchanged to
 * CustomWebView, whose resume, pause and destroy calls then follow the fragment's lifecycle.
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

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.utils.CustomWebView;
import com.zyt.resources.base.BaseFragment;

public class WebUniversalFragment extends BaseFragment {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    Unbinder unbinder;

    private String activity;
    private CustomWebView customWebView;


    public static WebUniversalFragment newInstance(String activity) {
        Bundle args = new Bundle();
        args.putString("activity",activity);
        WebUniversalFragment fragment = new WebUniversalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_universal, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments()!=null){
            activity = getArguments().getString("activity");
        }
        // An empty or missing argument leaves customWebView null, and every lifecycle hook checks
        // for that.
        if(!TextUtils.isEmpty(activity))
        initView();
    }

    private void initView() {
        // Builds nothing when the fragment has no context.
        if(getContext()==null)return;
        customWebView = new CustomWebView(getContext(),llRoot,activity);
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
        // Torn down before unbinding, while llRoot is still bound.
        if(customWebView!=null)
        customWebView.onDestory();
        super.onDestroyView();
        unbinder.unbind();
    }
}
