/*
 * Attaches SearchFriendActivity's edtSearch and ivDelete to views found by id, without click
 * listeners; unbind nulls both fields.
 */
package com.tallevia.ylsp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchFriendActivity_ViewBinding(SearchFriendActivity target, View source) {
    this.target = target;

    // Each lookup reports the quoted field description if the id is missing or the view has the
    // wrong type.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchFriendActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.ivDelete = null;
  }
}
