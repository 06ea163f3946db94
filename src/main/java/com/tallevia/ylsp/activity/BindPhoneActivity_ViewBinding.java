/*
 * Connects BindPhoneActivity's annotated fields and click handler to the views in its window, and
 * undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it. The two buttons also get a click listener that forwards to
 * onViewClicked. Their views are kept here so unbind can detach those listeners after clearing the
 * activity's fields.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View btnGetCodeView;
    private View btnBindView;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // The window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
        View view;
        // A required view missing from the layout makes the lookup throw rather than leave the
        // field null.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
        btnGetCodeView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
        target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", TextView.class);
        btnBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
        target.tvMsg = null;
        target.edtPhone = null;
        target.edtCode = null;
        target.btnGetCode = null;
        target.btnBind = null;

        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        btnBindView.setOnClickListener(null);
        btnBindView = null;
    }
}
