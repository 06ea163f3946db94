package com.tallevia.ylsp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.utils.BaseConfigUtil;
import com.zyt.resources.base.BaseFragment;

/**
 * A titled web page: the title in webTitle, the page (a WebUniversalFragment) in llRoot.
 */
public class WebInnerFragment extends BaseFragment {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.web_title)
    TextView webTitle;
    Unbinder unbinder;
    private String title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_inner, container, false);
        unbinder = ButterKnife.bind(this, view);
        webTitle.setText(title);
        return view;
    }

    /**
     * Needs the fragment attached; the page shows once the view exists. {uid} and {sid} in the
     * URL are filled in.
     */
    public void setUrl(String title, String url) {
        this.title = title;
        if (webTitle != null) webTitle.setText(title);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.ll_root, WebUniversalFragment.newInstance(BaseConfigUtil.fillUrl(url, null)))
                .commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
