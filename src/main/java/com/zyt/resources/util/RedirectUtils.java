package com.zyt.resources.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities. The bundle's entries become the intent's extras (BaseActivity.getStringBundle
 * reads them back).
 */
public class RedirectUtils {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
