/*
 * Binds the message-gift popup's views to a LiveGiftFragment.MessageGiftViewHolder and wires its
 * clicks. The constructor looks up each required view by id in the inflated source and casts it
 * into the matching holder field. Taps on the send and close views are routed to the holder's
 * onViewClicked through debouncing listeners. unbind reverses all of this: it clears the holder
 * fields and detaches both click listeners, so it must follow the constructor and may run only
 * once.
 */
package com.tallevia.ylsp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class LiveGiftFragment$MessageGiftViewHolder_ViewBinding implements Unbinder {
  private LiveGiftFragment.MessageGiftViewHolder target;

  /**
   * Kept next to ivCloseView so that unbind can detach the listeners attached here, after the
   * holder's own fields have been nulled.
   */
  private View tvSendView;

  private View ivCloseView;

  @UiThread
  public LiveGiftFragment$MessageGiftViewHolder_ViewBinding(
      final LiveGiftFragment.MessageGiftViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EditText.class);
    // Looked up as a plain View first because the same instance is both cast into the field and
    // given a listener. A missing id makes ButterKnife throw, and this description names both the
    // field and the method in the error.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGiftFragment.MessageGiftViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGift = null;
    target.ll = null;
    target.tvNickname = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.edtMessage = null;
    target.tvSend = null;
    target.ivClose = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
