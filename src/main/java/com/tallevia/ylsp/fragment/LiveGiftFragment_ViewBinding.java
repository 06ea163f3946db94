/*
 * Wires LiveGiftFragment's fields to views in the source hierarchy and points every clickable view
 * at the fragment's single onViewClicked, which has to tell them apart by the View it receives.
 * The constructor needs the inflated layout and runs on the main thread. unbind reverses it and
 * may run once. Each clickable view is kept both in the fragment's field and in a private field
 * here, so unbind can remove its listener after nulling the fragment's fields.
 */
package com.tallevia.ylsp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

/**
 * Binds LiveGiftFragment's views from fragment_live_gift and routes the clicks its onViewClicked
 * switch handles (send, count, receiver, the counts, coins, singer booking, custom count) to it.
 * The numbers in LiveGiftFragment's @OnClick are an older build's ids and are not read: the
 * clicks are bound here by R.id.
 */
public class LiveGiftFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how a second unbind is detected.
   */
  private LiveGiftFragment target;

  /**
   * Private copies of the clickable views, used only by unbind to clear their listeners. Views
   * without listeners, such as edtNum, get no copy.
   */
  private View tvSendView;

  private View tvCoinView;

  private View tvNumView;

  private View tvTargetView;

  private View ivBookingSingerView;

  private View mTvDetermineView;

  private View lianNum_1View;

  private View lianNum_18View;

  private View lianNum_38View;

  private View lianNum_99View;

  private View lianNum_199View;

  private View lianNum_520View;

  private View lianNum_666View;

  private View lianNum_920View;

  private View lianNum_1314View;

  private View lianNum_3344View;

  private View lianNum_8888View;

  private View lianNum_9999View;

  private View lianNum_otherView;

  @UiThread
  public LiveGiftFragment_ViewBinding(final LiveGiftFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. findRequiredView fetches it and fails with the given
    // description if the id is missing; castView checks its type for the fragment's field; the
    // same reference is stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread runs the re-enable it posts, so a fast double tap on send reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coin, "field 'tvCoin' and method 'onViewClicked'");
    target.tvCoin = Utils.castView(view, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    tvCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up by type only; no listener is attached, so unbind only nulls the field.
    target.edtNum = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    tvNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gvNumNew is a LinearLayout here; the layout view must match that type or the lookup fails.
    target.gvNumNew = Utils.findRequiredViewAsType(source, R.id.gv_num_new, "field 'gvNumNew'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_target, "field 'tvTarget' and method 'onViewClicked'");
    target.tvTarget = Utils.castView(view, R.id.tv_target, "field 'tvTarget'", TextView.class);
    tvTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five are type lookups with no click handling, so none has a private copy to clean up.
    target.lvTarget = Utils.findRequiredViewAsType(source, R.id.lv_target, "field 'lvTarget'", ListView.class);
    target.magicIndicatorGift = Utils.findRequiredViewAsType(source, R.id.magic_indicator_gift, "field 'magicIndicatorGift'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.llAnim = Utils.findRequiredViewAsType(source, R.id.ll_anim, "field 'llAnim'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_booking_singer, "field 'ivBookingSinger' and method 'onViewClicked'");
    // Cast to TextView, so the layout's iv_booking_singer must be a TextView or a subclass of it,
    // or castView throws.
    target.ivBookingSinger = Utils.castView(view, R.id.iv_booking_singer, "field 'ivBookingSinger'", TextView.class);
    ivBookingSingerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSetOtherNum = Utils.findRequiredViewAsType(source, R.id.set_other_num, "field 'mSetOtherNum'", LinearLayout.class);
    // mEdtNumOther is bound as a TextView, not an EditText, and has no listener.
    target.mEdtNumOther = Utils.findRequiredViewAsType(source, R.id.edt_num_other, "field 'mEdtNumOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_determine, "field 'mTvDetermine' and method 'onViewClicked'");
    target.mTvDetermine = Utils.castView(view, R.id.tv_determine, "field 'mTvDetermine'", TextView.class);
    mTvDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Thirteen count buttons follow, lian_1 through lian_9999 plus lian_other. Each is bound the
    // same way and sent to onViewClicked, which must compare ids to know which count was tapped.
    view = Utils.findRequiredView(source, R.id.lian_1, "field 'lianNum_1' and method 'onViewClicked'");
    target.lianNum_1 = Utils.castView(view, R.id.lian_1, "field 'lianNum_1'", TextView.class);
    lianNum_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lian_18, "field 'lianNum_18' and method 'onViewClicked'");
    target.lianNum_18 = Utils.castView(view, R.id.lian_18, "field 'lianNum_18'", TextView.class);
    lianNum_18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lian_38, "field 'lianNum_38' and method 'onViewClicked'");
    target.lianNum_38 = Utils.castView(view, R.id.lian_38, "field 'lianNum_38'", TextView.class);
    lianNum_38View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lian_99, "field 'lianNum_99' and method 'onViewClicked'");
    target.lianNum_99 = Utils.castView(view, R.id.lian_99, "field 'lianNum_99'", TextView.class);
    lianNum_99View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lian_199, "field 'lianNum_199' and method 'onViewClicked'");
    target.lianNum_199 = Utils.castView(view, R.id.lian_199, "field 'lianNum_199'", TextView.class);
    lianNum_199View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lian_520, "field 'lianNum_520' and method 'onViewClicked'");
    target.lianNum_520 = Utils.castView(view, R.id.lian_520, "field 'lianNum_520'", TextView.class);
    lianNum_520View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lian_666, "field 'lianNum_666' and method 'onViewClicked'");
    target.lianNum_666 = Utils.castView(view, R.id.lian_666, "field 'lianNum_666'", TextView.class);
    lianNum_666View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lian_920, "field 'lianNum_920' and method 'onViewClicked'");
    target.lianNum_920 = Utils.castView(view, R.id.lian_920, "field 'lianNum_920'", TextView.class);
    lianNum_920View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lian_1314, "field 'lianNum_1314' and method 'onViewClicked'");
    target.lianNum_1314 = Utils.castView(view, R.id.lian_1314, "field 'lianNum_1314'", TextView.class);
    lianNum_1314View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lian_3344, "field 'lianNum_3344' and method 'onViewClicked'");
    target.lianNum_3344 = Utils.castView(view, R.id.lian_3344, "field 'lianNum_3344'", TextView.class);
    lianNum_3344View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lian_8888, "field 'lianNum_8888' and method 'onViewClicked'");
    target.lianNum_8888 = Utils.castView(view, R.id.lian_8888, "field 'lianNum_8888'", TextView.class);
    lianNum_8888View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lian_9999, "field 'lianNum_9999' and method 'onViewClicked'");
    target.lianNum_9999 = Utils.castView(view, R.id.lian_9999, "field 'lianNum_9999'", TextView.class);
    lianNum_9999View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lian_other, "field 'lianNum_other' and method 'onViewClicked'");
    // Last binding; any new clickable view needs a field, a block like this one, and matching
    // lines in unbind.
    target.lianNum_other = Utils.castView(view, R.id.lian_other, "field 'lianNum_other'", TextView.class);
    lianNum_otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because the field is cleared on the next lines, which marks the
    // binding as finished.
    LiveGiftFragment target = this.target;
    // A second call finds the field null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads these fields gets null, so it must not touch them after
    // unbind.
    target.tvSend = null;
    target.tvCoin = null;
    target.edtNum = null;
    target.tvNum = null;
    target.gvNumNew = null;
    target.tvTarget = null;
    target.lvTarget = null;
    target.magicIndicatorGift = null;
    target.viewPager = null;
    target.rlRoot = null;
    target.llAnim = null;
    target.ivBookingSinger = null;
    target.mSetOtherNum = null;
    target.mEdtNumOther = null;
    target.mTvDetermine = null;
    target.lianNum_1 = null;
    target.lianNum_18 = null;
    target.lianNum_38 = null;
    target.lianNum_99 = null;
    target.lianNum_199 = null;
    target.lianNum_520 = null;
    target.lianNum_666 = null;
    target.lianNum_920 = null;
    target.lianNum_1314 = null;
    target.lianNum_3344 = null;
    target.lianNum_8888 = null;
    target.lianNum_9999 = null;
    target.lianNum_other = null;

    // The anonymous listeners capture the fragment. Clearing them stops the views from keeping the
    // fragment reachable through their click handlers.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvCoinView.setOnClickListener(null);
    tvCoinView = null;
    tvNumView.setOnClickListener(null);
    tvNumView = null;
    tvTargetView.setOnClickListener(null);
    tvTargetView = null;
    ivBookingSingerView.setOnClickListener(null);
    ivBookingSingerView = null;
    mTvDetermineView.setOnClickListener(null);
    mTvDetermineView = null;
    lianNum_1View.setOnClickListener(null);
    lianNum_1View = null;
    lianNum_18View.setOnClickListener(null);
    lianNum_18View = null;
    lianNum_38View.setOnClickListener(null);
    lianNum_38View = null;
    lianNum_99View.setOnClickListener(null);
    lianNum_99View = null;
    lianNum_199View.setOnClickListener(null);
    lianNum_199View = null;
    lianNum_520View.setOnClickListener(null);
    lianNum_520View = null;
    lianNum_666View.setOnClickListener(null);
    lianNum_666View = null;
    lianNum_920View.setOnClickListener(null);
    lianNum_920View = null;
    lianNum_1314View.setOnClickListener(null);
    lianNum_1314View = null;
    lianNum_3344View.setOnClickListener(null);
    lianNum_3344View = null;
    lianNum_8888View.setOnClickListener(null);
    lianNum_8888View = null;
    lianNum_9999View.setOnClickListener(null);
    lianNum_9999View = null;
    lianNum_otherView.setOnClickListener(null);
    lianNum_otherView = null;
  }
}
