/*
 * Application base that stores itself in a static field when created and installs the crash
 * handler. It also tracks every activity between its create and destroy callbacks in a
 * copy-on-write list. The two list helpers read that list: one finishes all activities but one,
 * and the other finishes all of them and then ends the process. getApplication returns null until
 * onCreate has run.
 */
package com.zyt.resources;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base Application: keeps the static instance and the list of live activities.
 */
public class BaseApplication extends Application {

    private static BaseApplication application;
    /**
     * Copy-on-write, so the loops below iterate a snapshot and cannot fail when lifecycle
     * callbacks add or remove activities during iteration.
     */
    private final List<Activity> activities = new CopyOnWriteArrayList<>();

    public static BaseApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // The crash handler is installed before any activity is created.
        UncaughtExceptionHandlerImpl.getInstance().register();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Finishes every open activity except the one given. Runs on the main thread (callers may be
     * socket threads).
     */
    public void removeActivityWithoutActivity(final Activity keep) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Activity activity : activities) {
                    // Compared by identity; a null keep finishes every activity.
                    if (activity != keep) {
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * Finishes every open activity and kills the process.
     */
    public void killApp() {
        // finish() only requests closing, so the process is killed right after without waiting for
        // the activities to be destroyed.
        for (Activity activity : activities) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
