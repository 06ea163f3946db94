/*
 * Binds the activity_live_container layout, a RelativeLayout root holding a VerticalViewPager2
 * with id vp. bind uses the root itself for llRoot, so vp is the only id it can report missing,
 * through a NullPointerException naming it. inflate inflates detached, attaches to parent on
 * request and then binds.
 */
package com.tallevia.ylsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.views.VerticalViewPager2;

public final class ActivityLiveContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through llRoot act on the root.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final VerticalViewPager2 vp;

  private ActivityLiveContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llRoot, @NonNull VerticalViewPager2 vp) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as llRoot
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.vp;
      VerticalViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityLiveContainerBinding((RelativeLayout) rootView, llRoot, vp);
    }
    // Only a missing vp can bring control here, so the message always names vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
