/*
 * Inflates the title-bar layout into itself, sets the title from the headTitle attribute, and
 * makes the back button finish the activity the view sits in.
 */
package com.zyt.resources.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zyt.resources.R;

/**
 * Title bar: a back button that finishes the hosting activity, and a centred title (attribute
 * app:headTitle or setTitle).
 */
public class HeadView extends RelativeLayout {

    private final TextView tvTitle;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_head_view, this, true);
        tvTitle = findViewById(R.id.base_head_title);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        // When the attribute is absent the string is null, which leaves the title empty.
        tvTitle.setText(a.getString(R.styleable.HeadView_headTitle));
        // The TypedArray has to be recycled once it has been read.
        a.recycle();
        findViewById(R.id.base_head_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // The view's context may be a wrapper around the activity (a themed wrapper, for
                // example), so it is unwrapped until an Activity or a non-wrapper is reached; if
                // no activity is found, the click does nothing.
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
