/*
 * Looks up the views of LiveGroupSendGiftFragment's layout, stores them in the fragment's fields,
 * and sends the clicks of 22 views to the fragment's single onViewClicked. Those views are the
 * count view, six target rows, twelve fixed counts, send, custom count and confirm. The
 * constructor must get a root view that holds every id, because each lookup is required. unbind
 * then clears the fields and listeners, and it can run only once. Each clickable view is also kept
 * in a private field here, so unbind can still remove its listener after the fragment's field is
 * cleared.
 */
package com.tallevia.ylsp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds LiveGroupSendGiftFragment's views from fragment_live_group_send_gift and routes the clicks
 * of its @OnClick list (counts, group buttons, count, send, custom count) to onViewClicked.
 */
public class LiveGroupSendGiftFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which makes a second unbind throw.
   */
  private LiveGroupSendGiftFragment target;

  /**
   * Kept so that unbind can remove the listener after the fragment's tvNum field has been nulled.
   */
  private View tvNumView;

  /**
   * One field per clickable target row, room to manager, each kept only for unbind.
   */
  private View tvRoomView;

  private View tvSingerView;

  private View tvPubmicView;

  private View tvPrimicView;

  private View tvMicseqView;

  private View tvManagerView;

  /**
   * One field per fixed count view, in the order the constructor binds them. unbind removes each
   * listener.
   */
  private View lianNum_1314View;

  private View lianNum_3344View;

  private View lianNum_520View;

  private View lianNum_8888View;

  private View lianNum_920View;

  private View lianNum_9999View;

  private View lianNum_1View;

  private View lianNum_18View;

  private View lianNum_38View;

  private View lianNum_99View;

  private View lianNum_199View;

  private View lianNum_666View;

  /**
   * Send, custom count and confirm are clickable but have no fragment field, so these three fields
   * are the only references to them here.
   */
  private View tvSendView;

  private View lianOtherView;

  private View tvDetermineView;

  @UiThread
  public LiveGroupSendGiftFragment_ViewBinding(final LiveGroupSendGiftFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup and copied into its private field right after.
    View view;
    // Display-only views are just looked up and cast. Only views with a listener go through
    // findRequiredView, castView and a private field.
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    // The description string names both the field and onViewClicked, so the error message says
    // what needed the id when it is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    tvNumView = view;
    // Butter Knife's debouncing listener filters repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so a single handler can serve every button by checking which view
        // it got.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // so these classes must match the layout.
    target.gvNumNew = Utils.findRequiredViewAsType(source, R.id.gv_num_new, "field 'gvNumNew'", LinearLayout.class);
    target.edtNum = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edtNum'", EditText.class);
    target.tvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tvChooseNum'", TextView.class);
    target.ivSpendMoney = Utils.findRequiredViewAsType(source, R.id.iv_spend_money, "field 'ivSpendMoney'", TextView.class);
    target.magicIndicatorGift = Utils.findRequiredViewAsType(source, R.id.magic_indicator_gift, "field 'magicIndicatorGift'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.lvUserList = Utils.findRequiredViewAsType(source, R.id.lv_user_list, "field 'lvUserList'", GridView.class);
    // The six image views pair with the target rows bound below. Only the rows get listeners; the
    // images are just looked up.
    target.imRoom = Utils.findRequiredViewAsType(source, R.id.im_room, "field 'imRoom'", ImageView.class);
    target.imSinger = Utils.findRequiredViewAsType(source, R.id.im_singer, "field 'imSinger'", ImageView.class);
    target.imPubmic = Utils.findRequiredViewAsType(source, R.id.im_pubmic, "field 'imPubmic'", ImageView.class);
    target.imPrimic = Utils.findRequiredViewAsType(source, R.id.im_primic, "field 'imPrimic'", ImageView.class);
    target.imMicseq = Utils.findRequiredViewAsType(source, R.id.im_micseq, "field 'imMicseq'", ImageView.class);
    target.imManager = Utils.findRequiredViewAsType(source, R.id.im_manager, "field 'imManager'", ImageView.class);
    // The target rows are LinearLayouts, and every one is wired to the same handler as the count
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_room, "field 'tvRoom' and method 'onViewClicked'");
    target.tvRoom = Utils.castView(view, R.id.tv_room, "field 'tvRoom'", LinearLayout.class);
    tvRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_singer, "field 'tvSinger' and method 'onViewClicked'");
    target.tvSinger = Utils.castView(view, R.id.tv_singer, "field 'tvSinger'", LinearLayout.class);
    tvSingerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pubmic, "field 'tvPubmic' and method 'onViewClicked'");
    target.tvPubmic = Utils.castView(view, R.id.tv_pubmic, "field 'tvPubmic'", LinearLayout.class);
    tvPubmicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_primic, "field 'tvPrimic' and method 'onViewClicked'");
    target.tvPrimic = Utils.castView(view, R.id.tv_primic, "field 'tvPrimic'", LinearLayout.class);
    tvPrimicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_micseq, "field 'tvMicseq' and method 'onViewClicked'");
    target.tvMicseq = Utils.castView(view, R.id.tv_micseq, "field 'tvMicseq'", LinearLayout.class);
    tvMicseqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", LinearLayout.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Twelve fixed count views follow, each a TextView whose click goes to onViewClicked like the
    // others.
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
    view = Utils.findRequiredView(source, R.id.lian_520, "field 'lianNum_520' and method 'onViewClicked'");
    target.lianNum_520 = Utils.castView(view, R.id.lian_520, "field 'lianNum_520'", TextView.class);
    lianNum_520View = view;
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
    view = Utils.findRequiredView(source, R.id.lian_920, "field 'lianNum_920' and method 'onViewClicked'");
    target.lianNum_920 = Utils.castView(view, R.id.lian_920, "field 'lianNum_920'", TextView.class);
    lianNum_920View = view;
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
    view = Utils.findRequiredView(source, R.id.lian_666, "field 'lianNum_666' and method 'onViewClicked'");
    target.lianNum_666 = Utils.castView(view, R.id.lian_666, "field 'lianNum_666'", TextView.class);
    lianNum_666View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only looked up: neither view gets a listener here, so any input on them is handled by the
    // fragment itself.
    target.mSetOtherNum = Utils.findRequiredViewAsType(source, R.id.set_other_num, "field 'mSetOtherNum'", LinearLayout.class);
    target.mEdtNumOther = Utils.findRequiredViewAsType(source, R.id.edt_num_other, "field 'mEdtNumOther'", TextView.class);
    // tv_send has no fragment field. Only this class holds it, so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lian_other is bound only for its click, with no fragment field.
    view = Utils.findRequiredView(source, R.id.lian_other, "method 'onViewClicked'");
    lianOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_determine is the last clickable view and, like send and lian_other, exists here only as a
    // private field.
    view = Utils.findRequiredView(source, R.id.tv_determine, "method 'onViewClicked'");
    tvDetermineView = view;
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
    // Reads target into a local before clearing the field, so a second call finds null and throws
    // IllegalStateException.
    LiveGroupSendGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first. The private View fields still reach the clickable
    // views, so their listeners can be removed afterwards.
    target.tvGiftName = null;
    target.tvNum = null;
    target.gvNumNew = null;
    target.edtNum = null;
    target.tvChooseNum = null;
    target.ivSpendMoney = null;
    target.magicIndicatorGift = null;
    target.viewPager = null;
    target.rlRoot = null;
    target.lvUserList = null;
    target.imRoom = null;
    target.imSinger = null;
    target.imPubmic = null;
    target.imPrimic = null;
    target.imMicseq = null;
    target.imManager = null;
    target.tvRoom = null;
    target.tvSinger = null;
    target.tvPubmic = null;
    target.tvPrimic = null;
    target.tvMicseq = null;
    target.tvManager = null;
    target.lianNum_1314 = null;
    target.lianNum_3344 = null;
    target.lianNum_520 = null;
    target.lianNum_8888 = null;
    target.lianNum_920 = null;
    target.lianNum_9999 = null;
    target.lianNum_1 = null;
    target.lianNum_18 = null;
    target.lianNum_38 = null;
    target.lianNum_99 = null;
    target.lianNum_199 = null;
    target.lianNum_666 = null;
    target.mSetOtherNum = null;
    target.mEdtNumOther = null;

    // Removing each listener drops the anonymous listener's hold on target, and clearing the field
    // then releases the view.
    tvNumView.setOnClickListener(null);
    tvNumView = null;
    tvRoomView.setOnClickListener(null);
    tvRoomView = null;
    tvSingerView.setOnClickListener(null);
    tvSingerView = null;
    tvPubmicView.setOnClickListener(null);
    tvPubmicView = null;
    tvPrimicView.setOnClickListener(null);
    tvPrimicView = null;
    tvMicseqView.setOnClickListener(null);
    tvMicseqView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    lianNum_1314View.setOnClickListener(null);
    lianNum_1314View = null;
    lianNum_3344View.setOnClickListener(null);
    lianNum_3344View = null;
    lianNum_520View.setOnClickListener(null);
    lianNum_520View = null;
    lianNum_8888View.setOnClickListener(null);
    lianNum_8888View = null;
    lianNum_920View.setOnClickListener(null);
    lianNum_920View = null;
    lianNum_9999View.setOnClickListener(null);
    lianNum_9999View = null;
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
    lianNum_666View.setOnClickListener(null);
    lianNum_666View = null;
    // These three have no fragment field, so this is the only place their listeners are removed.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    lianOtherView.setOnClickListener(null);
    lianOtherView = null;
    tvDetermineView.setOnClickListener(null);
    tvDetermineView = null;
  }
}
