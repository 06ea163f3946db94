/*
 * Shows one list of followed items in a pull-to-refresh grid. The page index from newInstance
 * chooses the request code sent to CommonService.getLikeList: 0 sends 21007, 1 sends 21009, and
 * any other value sends 21011. The list is requested in onViewCreated and again on every pull to
 * refresh. The success callback replaces the adapter's data, and onAfter resets the grid. While
 * the view exists, the fragment is registered with EventBus, and a COLLECT_ROOM_SUCCESS string
 * event reloads page 1 only.
 */
package com.tallevia.ylsp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.LikeListBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.service.CommonService;
import com.tallevia.ylsp.umeng.adapter.LikeAdapter;
import com.zyt.resources.base.BaseFragment;
import com.zyt.resources.sgridview.OnSGridViewListener;
import com.zyt.resources.sgridview.SGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeInnerFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.lv_like)
    SGridView lvLike;
    private LikeAdapter likeAdapter;
    private int position;

    /**
     * The index is stored in the arguments Bundle so it is still there when the fragment is
     * recreated; onCreate reads it back.
     */
    public static LikeInnerFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        LikeInnerFragment fragment = new LikeInnerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0, which selects the first list.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_like_inner, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        likeAdapter = new LikeAdapter(getContext(), R.layout.item_like, BR.likeListVM);
        // The adapter is also given the page index; its effect depends on LikeAdapter.
        likeAdapter.setPos(position);
        lvLike.setAdapter(likeAdapter);
        if (this.position == 0) {
            commonService.getLikeList(getActivity(), 21007, 0, 0, 0);
        } else if (this.position == 1) {
            commonService.getLikeList(getActivity(), 21009, 0, 0, 0);
        } else {
            commonService.getLikeList(getActivity(), 21011, 0, 0, 0);
        }
        lvLike.setOnSGridViewListener(new OnSGridViewListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (LikeInnerFragment.this.position == 0) {
                    commonService.getLikeList(getActivity(), 21007, 0, 0, 0);
                } else if (LikeInnerFragment.this.position == 1) {
                    commonService.getLikeList(getActivity(), 21009, 0, 0, 0);
                } else {
                    commonService.getLikeList(getActivity(), 21011, 0, 0, 0);
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    private CommonService commonService = new CommonService() {
        @Override
        protected void onGetLikeListSuccess(LikeListBean likeListBean, Integer refreshOrLoadMore) {
            if (likeListBean != null && likeListBean.getCode() >= 0) {
                if (likeListBean.getList() != null) {
                    // Clearing before addAll replaces the data rather than appending, so a refresh
                    // never duplicates entries. A null list leaves the current data unchanged.
                    likeAdapter.getDataList().clear();
                    likeAdapter.getDataList().addAll(likeListBean.getList());
                    likeAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        protected void onAfter() {
            // The view (and lvLike with it) may be gone by the time an answer comes.
            if (lvLike != null) {
                lvLike.init();
            }
        }
    };

    /**
     * Delivered on the main thread; pages 0 and 2 ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (TextUtils.equals(event, JiuJiuLiveConstants.COLLECT_ROOM_SUCCESS)) {
            if (this.position == 1) {
                commonService.getLikeList(getActivity(), 21009, 0, 0, 0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Matches the register in onCreateView; when the view is created again, the fragment
        // registers again.
        EventBus.getDefault().unregister(this);
    }
}
