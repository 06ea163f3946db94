/*
 * Builds a three-tab page: a ViewPager of LikeInnerFragment pages under a MagicIndicator tab
 * strip, with each page created with its tab index 0, 1 or 2. initView fills fragmentList and
 * mTitleDataList in the same order, so entry i of one matches entry i of the other. The navigator
 * adapter reads titles from mTitleDataList, and the pager adapter reads pages from fragmentList.
 * Both take their count from mTitleDataList. ViewPagerHelper keeps the strip in step with the
 * pager as pages change.
 */
package com.tallevia.ylsp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.views.ScaleTransitionPagerTitleView;
import com.zyt.resources.base.BaseFragment;
import com.zyt.resources.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 关注
 */
public class LikeFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;

    /**
     * Holds the pages handed out by getItem. It must have at least as many entries as
     * mTitleDataList, because getCount reads the titles.
     */
    private List<Fragment> fragmentList;
    private LikeInnerFragment likeInnerFragment;
    private LikeInnerFragment likeInnerFragment2;
    private LikeInnerFragment likeInnerFragment3;

    private List<String> mTitleDataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_like, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Each page gets its tab index as an argument; LikeInnerFragment uses it to choose which
        // list to request.
        likeInnerFragment = LikeInnerFragment.newInstance(0);
        likeInnerFragment2 = LikeInnerFragment.newInstance(1);
        likeInnerFragment3 = LikeInnerFragment.newInstance(2);

        fragmentList = new ArrayList<>();
        fragmentList.add(likeInnerFragment);
        fragmentList.add(likeInnerFragment2);
        fragmentList.add(likeInnerFragment3);

        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("关注主播");
        mTitleDataList.add("关注房间");
        mTitleDataList.add("房间管理");

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their own widths instead of sharing the strip's width
        // equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ResUtils.getColor(context, R.color.color_181818));
                simplePagerTitleView.setSelectedColor(ResUtils.getColor(context, R.color.color_6571c5));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so the listener can capture it; a click on a title moves
                        // the pager, and the bound helper then moves the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below, rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                // The two ends of the line use different interpolators, so they move at different
                // speeds during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ResUtils.getColor(getActivity(), R.color.color_6571c5));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // With three pages, a limit of 2 keeps every page's view alive from any position.
        // Switching tabs therefore does not rebuild a page's view, which would re-run its list
        // request.
        viewPager.setOffscreenPageLimit(2);
        // The child fragment manager ties the pages to this fragment's lifecycle, not to the
        // activity's.
        viewPager.setAdapter(new HomeTabPagerAdapter(getChildFragmentManager()));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * FragmentPagerAdapter calls getItem only when it has no stored fragment for a position, so
     * the instances in fragmentList are used the first time each page is shown.
     */
    class HomeTabPagerAdapter extends FragmentPagerAdapter {

        public HomeTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mTitleDataList == null ? 0 : mTitleDataList.size();
        }
    }
}
