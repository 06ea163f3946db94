/*
 * Connects a clear icon to an EditText: the icon is visible only while the field holds text, and a
 * tap on it empties the field.
 */
package com.tallevia.ylsp.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class EditTextUtils {

    /**
     * The clear icon shows while the field has text; a tap on it empties the field.
     */
    public static void clearButtonListener(final EditText editText, final ImageView ivClear) {
        // Sets the icon's first state here, because the watcher only fires on later changes.
        ivClear.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") from a tap on the icon, which
                // then hides the icon.
                ivClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }
}
