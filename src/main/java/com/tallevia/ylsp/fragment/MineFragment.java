/*
 * Fills four text views from the application's user info and opens account screens from five rows.
 * setUserInfo runs when the view is made and when the fragment is shown again. It returns early
 * when no view exists, which it tests through tvNickname, the only field cleared in onDestroyView.
 * Level names come from the application's wealth level table when it is loaded.
 */
package com.tallevia.ylsp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.activity.BindPhoneActivity;
import com.tallevia.ylsp.activity.ForgetPasswordActivity;
import com.tallevia.ylsp.activity.LogOffActivity;
import com.tallevia.ylsp.activity.ResetPasswordActivity;
import com.tallevia.ylsp.activity.SearchFriendActivity;
import com.tallevia.ylsp.bean.BaseConfigBean;
import com.tallevia.ylsp.bean.LevelInfoListBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.zyt.resources.base.BaseFragment;
import com.zyt.resources.util.RedirectUtils;

/**
 * 我的: the logged-in user's nickname, id, wealth level and money. Refreshed by setUserInfo
 * (after the base config) and each time the tab is shown. Below, rows open the friend search and
 * the account screens.
 */
public class MineFragment extends BaseFragment {
    /**
     * Also marks whether a view exists, since setUserInfo tests only this field.
     */
    private TextView tvNickname;
    private TextView tvUserId;
    private TextView tvLevel;
    private TextView tvMoney;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        tvNickname = view.findViewById(R.id.tv_mine_nickname);
        tvUserId = view.findViewById(R.id.tv_mine_id);
        tvLevel = view.findViewById(R.id.tv_mine_level);
        tvMoney = view.findViewById(R.id.tv_mine_money);
        open(view, R.id.tv_mine_search_friend, SearchFriendActivity.class);
        open(view, R.id.tv_mine_bind_phone, BindPhoneActivity.class);
        open(view, R.id.tv_mine_reset_password, ResetPasswordActivity.class);
        open(view, R.id.tv_mine_forget_password, ForgetPasswordActivity.class);
        open(view, R.id.tv_mine_log_off, LogOffActivity.class);
        setUserInfo();
        return view;
    }

    /**
     * A tap on the row opens the screen.
     */
    private void open(View view, int rowId, final Class<?> screen) {
        // screen is final so the listener can capture it. Each row starts its own activity.
        view.findViewById(rowId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectUtils.startActivity(getContext(), screen);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only on hide and show changes, not on first creation; onCreateView
        // covers that case.
        if (!hidden) setUserInfo();
    }

    public void setUserInfo() {
        // Skips calls made before the view exists or after it is gone. getUserInfoBean is used
        // without a null check, so it must be set whenever a view exists.
        if (tvNickname == null) return;
        UserInfoBean userInfoBean = JiuJiuLiveApplication.getInstance().getUserInfoBean();
        tvNickname.setText(userInfoBean.getUnickName());
        tvUserId.setText("ID: " + userInfoBean.getUserid());
        tvLevel.setText("财富等级: " + getLevelName(userInfoBean.getLevel()));
        tvMoney.setText("余额: " + userInfoBean.getMoney());
    }

    /**
     * The level's name from the wealth level table, or its number before the table is in.
     */
    private String getLevelName(int level) {
        LevelInfoListBean levels = JiuJiuLiveApplication.getInstance().getLevelInfoListBean();
        if (levels != null) {
            // The first entry with an equal level wins. getPayLevelList must not be null once the
            // table is loaded. With no match, or no table yet, level 12 shows as "12".
            for (BaseConfigBean.LevelListBean bean : levels.getPayLevelList()) {
                if (bean.getLevel() == level) return bean.getName();
            }
        }
        return String.valueOf(level);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only tvNickname is cleared, which is enough for the guard in setUserInfo.
        tvNickname = null;
    }
}
