/*
 * Friend search entry screen with the same setup as the member search. Keyboard focus, the clear
 * button and the bottom-navigation hiding are applied in onCreate. Pressing the search action with
 * non-empty text opens SearchFriendResultActivity with the text under the "keyword" extra. It also
 * creates a NewRecentlyBrowseAdapter, requests the recently browsed list and refills the adapter's
 * data list when the response arrives.
 */
package com.tallevia.ylsp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.RecentlyBrowseListBean;
import com.tallevia.ylsp.service.CommonService;
import com.tallevia.ylsp.umeng.adapter.NewRecentlyBrowseAdapter;
import com.tallevia.ylsp.utils.EditTextUtils;
import com.tallevia.ylsp.utils.StatusBarUtil;
import com.zyt.resources.base.BaseActivity;
import com.zyt.resources.util.RedirectUtils;
import com.zyt.resources.util.SoftKeyboardUtil;

public class SearchFriendActivity extends BaseActivity {
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Set in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    private NewRecentlyBrowseAdapter newRecentlyBrowseAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // initView requests focus first, so the keyboard shown next is for edtSearch.
        initView();
        SoftKeyboardUtil.showKeyboard(this, edtSearch);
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


    private void initView() {
        edtSearch.requestFocus();

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action leads to navigation.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = edtSearch.getText().toString();
                    // An empty box opens nothing.
                    if (!TextUtils.isEmpty(keywords)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", keywords);
                        RedirectUtils.startActivity(SearchFriendActivity.this, SearchFriendResultActivity.class, bundle);
                    }

                }
                // False leaves the action unconsumed for the editor's default handling.
                return false;
            }
        });

        // The adapter is created before the request is sent, so the callback has one to fill.
        newRecentlyBrowseAdapter = new NewRecentlyBrowseAdapter(this, R.layout.item_search_result, BR.searchResultVm);

        //请求最近浏览数据
        commonService.getRecentlyBrowseList(getActivity());
    }

    private CommonService commonService = new CommonService() {
        /**
         * 获取最近浏览成功
         */
        @Override
        protected void onGetRecentlyBrowseListSuccess(RecentlyBrowseListBean recentlyBrowseListBean) {
            // A success code replaces the data list; a null bean or negative code keeps the old
            // contents.
            if (recentlyBrowseListBean != null && recentlyBrowseListBean.getCode() >= 0) {
                newRecentlyBrowseAdapter.getDataList().clear();
                newRecentlyBrowseAdapter.getDataList().addAll(recentlyBrowseListBean.getList());
                newRecentlyBrowseAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields; unbinding a second time would throw.
        unbinder.unbind();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_friend;
    }
}
