/*
 * Bottom-sheet dialog whose two tab labels swap a child page in fl_audience_page. Each swap builds
 * a fresh inner page and keeps it in the page field. The host calls refreshRoomUser and
 * refreshUserInfo when users join, leave or change, and those calls are forwarded only while that
 * page has a view. The fragment also exposes the host LivePlay2Activity's room data and the
 * signed-in user's entry in it, so it must be shown over that activity.
 */
package com.tallevia.ylsp.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.bean.RoomBaseBean;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
import com.zyt.resources.util.PixelUtils;

/**
 * The room's audience list, a bottom panel over LivePlay2Activity with two pages: the audience (1)
 * and the managers (2), each a LiveAudienceListInnerFragment over the room's own user lists.
 */
public class LiveAudienceListFragment extends DialogFragment {
    /**
     * The tab labels; their selected state marks which page is on show.
     */
    private TextView tvAudience, tvManager;
    /**
     * The page on show.
     */
    private LiveAudienceListInnerFragment page;

    /**
     * STYLE_NO_TITLE removes the dialog's title area; theme 0 keeps the default theme for that
     * style.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_audience_list, container, false);
    }

    /**
     * Both labels share one listener: a click on tvAudience opens page 1, and any other click
     * opens page 2. The audience page is opened once views exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvAudience = view.findViewById(R.id.tv_audience);
        tvManager = view.findViewById(R.id.tv_manager);
        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(v == tvAudience ? 1 : 2);
            }
        };
        tvAudience.setOnClickListener(tabClick);
        tvManager.setOnClickListener(tabClick);
        showPage(1);
    }

    /**
     * The window is sized here because the dialog and its window exist by onStart. It sits at the
     * bottom, full width, at half the screen height: a 1920 px screen gives 960 px.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, PixelUtils.getScreenHeight(getContext()) / 2);
    }

    /**
     * Sets both labels' selected state, then replaces whatever page is in the container with a new
     * instance. The earlier page and its state are not kept. Because commit() runs later, the new
     * page has no view just after this call.
     */
    private void showPage(int position) {
        tvAudience.setSelected(position == 1);
        tvManager.setSelected(position == 2);
        page = LiveAudienceListInnerFragment.newInstance(position);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_audience_page, page).commit();
    }

    /**
     * A user joined (1) or left (0): the page on show follows the room's lists.
     */
    public void refreshRoomUser(RoomUserViewModel user, int flag) {
        // Skips the update while there is no page or its view is not created yet, for example
        // right after showPage commits, so such updates are dropped rather than reaching a page
        // without views.
        if (page != null && page.getView() != null) {
            page.refreshRoomUser(user, flag);
        }
    }

    /**
     * A user's info changed (manager rank, level...): the page on show follows it.
     */
    public void refreshUserInfo(RoomUserViewModel user) {
        // Same guard as refreshRoomUser. After the user's entry is updated, refreshNumAndList is
        // called so the page's count and list are redrawn.
        if (page != null && page.getView() != null) {
            page.refreshUserInfo(user);
            page.refreshNumAndList();
        }
    }

    public void disMiss() {
        dismiss();
    }

    /**
     * Casts the host activity, so this only works while the fragment is attached to a
     * LivePlay2Activity.
     */
    public RoomBaseBean getRoomBaseBean() {
        return ((LivePlay2Activity) getActivity()).getRoomBaseBean();
    }

    /**
     * Looks up the signed-in user's id from the application's user info in the host room's user
     * list.
     */
    public RoomUserViewModel getMyRoomUserViewModel() {
        return getRoomBaseBean().getUserInfoById(JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid());
    }
}
