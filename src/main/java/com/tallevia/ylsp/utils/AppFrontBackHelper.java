/*
 * Counts started activities across the whole application with one set of lifecycle callbacks. When
 * the count goes from 0 to 1 the listener hears onFront, and when it falls back to 0 it hears
 * onBack. Only the start and stop callbacks change the count; the others are empty.
 */
package com.tallevia.ylsp.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the front (first activity started) or goes to the back (last
 * activity stopped).
 */
public class AppFrontBackHelper {
    /**
     * Counts activities started and not yet stopped. Android starts the next activity before it
     * stops the previous one, so moving between screens keeps this above 0 and reports nothing.
     */
    private int startedCount;

    /**
     * Call this once per helper; every call adds another callback that updates the same counter.
     */
    public void register(Application application, final OnAppStatusListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0) listener.onFront();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedCount == 0) listener.onBack();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
