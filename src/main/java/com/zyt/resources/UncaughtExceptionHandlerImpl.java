package com.zyt.resources;

import android.util.Log;

/**
 * Default handler for uncaught exceptions: logs the crash with the current user id and the last
 * room command sent, then hands it to the handler that was installed before.
 */
public class UncaughtExceptionHandlerImpl implements Thread.UncaughtExceptionHandler {

    private static final UncaughtExceptionHandlerImpl INSTANCE = new UncaughtExceptionHandlerImpl();

    private Thread.UncaughtExceptionHandler previous;
    private volatile long userid;
    private volatile int sendcmd;

    public static UncaughtExceptionHandlerImpl getInstance() {
        return INSTANCE;
    }

    void register() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setSendcmd(int sendcmd) {
        this.sendcmd = sendcmd;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("crash", "userid=" + userid + " sendcmd=" + sendcmd + " thread=" + t.getName(), e);
        if (previous != null) {
            previous.uncaughtException(t, e);
        } else {
            System.err.print("Exception in thread \"" + t.getName() + "\" ");
            e.printStackTrace();
        }
    }
}
