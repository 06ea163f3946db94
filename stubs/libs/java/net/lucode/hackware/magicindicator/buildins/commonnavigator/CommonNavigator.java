// Stand-in for the MagicIndicator library's CommonNavigator: a row of title views made by a
// CommonNavigatorAdapter, with its indicator drawn over the row, following the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = LayoutParams.MATCH_PARENT;
    private static final int WRAP = LayoutParams.WRAP_CONTENT;

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private LinearLayout titles;
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private int current;
    private int scrollState;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** true: the titles share the whole width; false: they keep their own width and scroll. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Builds the title row at once and reads adjustMode now, whereas the library's CommonNavigator
     * builds when MagicIndicator attaches it, so here setAdjustMode takes effect only if it is
     * called before setAdapter.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        titles = null;
        indicator = null;
        scrollView = null;
        if (adapter == null) return;
        Context context = getContext();
        titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(context, i);
            titles.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1f)
                    : new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        FrameLayout content = new FrameLayout(context);
        content.addView(titles, new LayoutParams(MATCH, MATCH));
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            indicator.setTitleContainer(titles);
            content.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        }
        if (adjustMode) {
            addView(content, new LayoutParams(MATCH, MATCH));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(WRAP, MATCH));
            addView(scrollView, new LayoutParams(MATCH, MATCH));
        }
        onPageSelected(Math.max(0, Math.min(current, titles.getChildCount() - 1)));
    }

    private IPagerTitleView title(int i) {
        return (IPagerTitleView) titles.getChildAt(i);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titles == null) return;
        int n = titles.getChildCount();
        // At offset f the page `position` is (1 - f) shown and `position + 1` is f shown.
        for (int i = 0; i < n; i++) {
            // The direction is always passed as left to right, where the library works it out from
            // the scroll.
            if (i == position + 1) title(i).onEnter(i, n, positionOffset, true);
            else title(i).onLeave(i, n, i == position ? positionOffset : 1f, true);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (scrollView != null && position >= 0 && position < n) {
            View a = titles.getChildAt(position);
            View b = titles.getChildAt(Math.min(position + 1, n - 1));
            float center = (a.getLeft() + a.getRight()) / 2f
                    + ((b.getLeft() + b.getRight()) / 2f - (a.getLeft() + a.getRight()) / 2f) * positionOffset;
            scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
        }
    }

    public void onPageSelected(int position) {
        current = position;
        if (titles == null) return;
        int n = titles.getChildCount();
        for (int i = 0; i < n; i++) {
            if (i == position) title(i).onSelected(i, n);
            else title(i).onDeselected(i, n);
        }
        if (indicator != null) indicator.onPageSelected(position);
        // A jump without a drag (e.g. setCurrentItem before layout) brings no scroll events.
        if (scrollState == 0) onPageScrolled(position, 0f, 0);
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }
}
