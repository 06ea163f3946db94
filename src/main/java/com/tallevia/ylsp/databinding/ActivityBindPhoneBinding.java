/*
 * Binds the activity_bind_phone layout. inflate builds the view tree detached, adds it to a parent
 * if asked, then hands it to bind. bind finds the six required children by id and wraps them with
 * the root in one object. If any child is absent, bind stops at the first gap and throws a
 * NullPointerException naming that id, so a layout edit that drops or renames one of these ids
 * fails at binding rather than later.
 */
package com.tallevia.ylsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tallevia.ylsp.R;
import com.zyt.resources.widget.HeadView;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBind;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final TextView tvMsg;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBind,
      @NonNull TextView btnGetCode, @NonNull EditText edtCode, @NonNull EditText edtPhone,
      @NonNull HeadView headView, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnGetCode = btnGetCode;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.headView = headView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root tag have no parent to supply their layout
    // params, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs;
    // attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break from any check leaves the missing one for
    // the message below.
    missingId: {
      id = R.id.btn_bind;
      TextView btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      TextView btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, btnBind, btnGetCode, edtCode,
          edtPhone, headView, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
