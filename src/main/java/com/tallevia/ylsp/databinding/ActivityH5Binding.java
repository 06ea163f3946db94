/*
 * Binds the activity_h5 layout, a LinearLayout root holding a HeadView and a second LinearLayout
 * with id ll_root. inflate builds the tree and optionally attaches it. bind checks both ids in
 * turn and throws a NullPointerException that names the first missing one.
 */
package com.tallevia.ylsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tallevia.ylsp.R;
import com.zyt.resources.widget.HeadView;

public final class ActivityH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadView headView;

  /**
   * Found by the id ll_root, separate from rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  private ActivityH5Binding(@NonNull LinearLayout rootView, @NonNull HeadView headView,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.headView = headView;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done by addView so the layout root,
    // not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_view;
      HeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityH5Binding((LinearLayout) rootView, headView, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
