/*
 * Binds the activity_forget_password layout. inflate always inflates detached, attaches by hand
 * when asked, then delegates to bind. bind looks up seven required children in field order and
 * returns them with the root in one binding. If any lookup fails, it throws a NullPointerException
 * with the resource name of the first id not found.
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

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRetrieve;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPassword2;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final TextView tvGetCode;

  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRetrieve, @NonNull EditText edtCode, @NonNull EditText edtPassword,
      @NonNull EditText edtPassword2, @NonNull EditText edtPhone, @NonNull HeadView headView,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.btnRetrieve = btnRetrieve;
    this.edtCode = edtCode;
    this.edtPassword = edtPassword;
    this.edtPassword2 = edtPassword2;
    this.edtPhone = edtPhone;
    this.headView = headView;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, giving a root that belongs to no view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root itself, not parent; the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break carries the failing id to the error
    // message. Only the first missing view in field order is reported, even if several are absent.
    missingId: {
      id = R.id.btn_retrieve;
      TextView btnRetrieve = rootView.findViewById(id);
      if (btnRetrieve == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_password2;
      // edtPassword and edtPassword2 are separate ids and both are required; bind does not compare
      // their contents.
      EditText edtPassword2 = rootView.findViewById(id);
      if (edtPassword2 == null) {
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

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new ActivityForgetPasswordBinding((LinearLayout) rootView, btnRetrieve, edtCode,
          edtPassword, edtPassword2, edtPhone, headView, tvGetCode);
    }
    // Reached only through a break, so id names a view that the layout does not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
