/*
 * Binds PriMicListDialog's list view from the dialog window. unbind() clears that field and throws
 * if called a second time.
 */
package com.tallevia.ylsp.views;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class PriMicListDialog_ViewBinding implements Unbinder {
  private PriMicListDialog target;

  public PriMicListDialog_ViewBinding(PriMicListDialog target) {
    // Searches the window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PriMicListDialog_ViewBinding(PriMicListDialog target, View source) {
    this.target = target;

    target.lvPriMic = Utils.findRequiredViewAsType(source, R.id.lv_pri_mic, "field 'lvPriMic'", ListView.class);
  }

  @Override
  public void unbind() {
    PriMicListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPriMic = null;
  }
}
