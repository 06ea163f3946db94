/*
 * Shows friend search results for the keyword passed in the "keyword" extra and lets the user
 * search again from the same box. initView puts the incoming keyword in the box and searches at
 * once. search shows a loading indicator and calls commonService.search; onSearchSuccess replaces
 * the grid data and onAfter hides the indicator. An empty keyword starts neither a request nor the
 * loading indicator.
 */
package com.tallevia.ylsp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.RecentlyBrowseListBean;
import com.tallevia.ylsp.service.CommonService;
import com.tallevia.ylsp.umeng.adapter.SearchResultAdapter;
import com.tallevia.ylsp.utils.EditTextUtils;
import com.tallevia.ylsp.utils.StatusBarUtil;
import com.zyt.resources.base.BaseActivity;

/**
 * description: 会员查找  结果页
 */
public class SearchFriendResultActivity extends BaseActivity {
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.gv_search)
    GridView gvSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Attached to gvSearch in initView; each successful search replaces its data list.
     */
    private SearchResultAdapter searchResultAdapter;
    private Unbinder unbinder;
    /**
     * Holds only the keyword passed in; searches started from the box do not update it.
     */
    private String keywords;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // The extra may be missing or empty; initView then just focuses the box without searching.
        keywords = getStringBundle("keyword");
        initView(keywords);
        StatusBarUtil.hideBottomNav(this);
        EditTextUtils.clearButtonListener(edtSearch, ivDelete);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        StatusBarUtil.hideBottomNav(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.hideBottomNav(this);
    }

    private void initView(String keywords) {
        edtSearch.requestFocus();

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reads the box at the moment of the action, so any edited text becomes the
                    // new query.
                    search(edtSearch.getText().toString());
                }
                return false;
            }
        });

        searchResultAdapter = new SearchResultAdapter(this, R.layout.item_search_result, BR.searchResultVm);
        gvSearch.setAdapter(searchResultAdapter);
        // With no keyword passed in, the screen stays empty and waits for the user to search.
        if (TextUtils.isEmpty(keywords)) {
            edtSearch.requestFocus();
        } else {
            // The text is set before searching, so the box shows the keyword the results are for.
            edtSearch.setText(keywords);
            search(keywords);
        }
    }

    private void search(String keywords) {
        // The guard keeps showLoading paired with a request, so the indicator is shown only when a
        // search is actually sent.
        if (!TextUtils.isEmpty(keywords)) {
            showLoading();
            commonService.search(getActivity(), keywords);
        }
    }

    private CommonService commonService = new CommonService() {
        @Override
        protected void onSearchSuccess(RecentlyBrowseListBean bean) {
            // Clear then addAll replaces the previous results; a null bean or a negative code
            // keeps them.
            if (bean != null && bean.getCode() >= 0) {
                searchResultAdapter.getDataList().clear();
                searchResultAdapter.getDataList().addAll(bean.getList());
                searchResultAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onAfter() {
            hideLoading();
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_friend_result;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_cancel is the only id routed here; tapping it closes the result screen.
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
