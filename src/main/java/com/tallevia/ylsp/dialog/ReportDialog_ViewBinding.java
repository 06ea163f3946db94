/*
 * Connects ReportDialog's annotated fields to the views in the popup's content view, and sends
 * clicks on the six reason buttons and on submit to onViewClicked. The constructor does every
 * lookup at once, throws if the layout lacks any of the ids, and keeps each clickable view so
 * unbind can detach its listener. unbind clears all the dialog's bound fields, and it may be
 * called only once.
 */
package com.tallevia.ylsp.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class ReportDialog_ViewBinding implements Unbinder {
    private ReportDialog target;

    /**
     * Kept only so unbind can remove the listeners; edtMsg has no click handler, so it has no such
     * field.
     */
    private View tv1ClickView;
    private View tv2ClickView;
    private View tv3ClickView;
    private View tv4ClickView;
    private View tv5ClickView;
    private View tv6ClickView;
    private View tvSubmitClickView;

    public ReportDialog_ViewBinding(ReportDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in source; the description string names the
        // field and the method in that error's message.
        view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        tv1ClickView = view;
        // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
        // has run, so very rapid taps do not all reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
        target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
        tv2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
        target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
        tv3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onViewClicked'");
        target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
        tv4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onViewClicked'");
        target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
        tv5ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onViewClicked'");
        target.tv6 = Utils.castView(view, R.id.tv6, "field 'tv6'", TextView.class);
        tv6ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The message field is only looked up and cast, because no click is bound to it.
        target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edt_msg, "field 'edtMsg'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReportDialog target = this.target;
        // A second unbind finds target null and throws, instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.edtMsg = null;
        target.tvSubmit = null;

        // Removing the listeners stops clicks from reaching a dialog whose view fields are now
        // null.
        tv1ClickView.setOnClickListener(null);
        tv1ClickView = null;
        tv2ClickView.setOnClickListener(null);
        tv2ClickView = null;
        tv3ClickView.setOnClickListener(null);
        tv3ClickView = null;
        tv4ClickView.setOnClickListener(null);
        tv4ClickView = null;
        tv5ClickView.setOnClickListener(null);
        tv5ClickView = null;
        tv6ClickView.setOnClickListener(null);
        tv6ClickView = null;
        tvSubmitClickView.setOnClickListener(null);
        tvSubmitClickView = null;
    }
}
