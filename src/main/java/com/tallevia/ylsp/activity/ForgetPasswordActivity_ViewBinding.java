/*
 * Binds the password-recovery screen's views to the activity's fields and sends taps on the
 * get-code text and the retrieve button to the activity's onViewClicked; unbind undoes both. The
 * one-argument constructor looks views up under the window's decor view, the two-argument one
 * under any given root. Each lookup throws if the id is missing or the view has another type,
 * naming the field in the message, so a layout change shows up at bind time.
 */
package com.tallevia.ylsp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;
import com.zyt.resources.widget.HeadView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * The clickable views are kept apart from the target's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View tvGetCodeView;
  private View btnRetrieveView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener ignores a tap that arrives before the previous one is handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtPassword2 = Utils.findRequiredViewAsType(source, R.id.edt_password2, "field 'edtPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_retrieve, "field 'btnRetrieve' and method 'onViewClicked'");
    target.btnRetrieve = Utils.castView(view, R.id.btn_retrieve, "field 'btnRetrieve'", TextView.class);
    btnRetrieveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before anything else, so a second unbind finds null and throws instead
    // of running twice.
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.edtPhone = null;
    target.tvGetCode = null;
    target.edtCode = null;
    target.edtPassword = null;
    target.edtPassword2 = null;
    target.btnRetrieve = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnRetrieveView.setOnClickListener(null);
    btnRetrieveView = null;
  }
}
