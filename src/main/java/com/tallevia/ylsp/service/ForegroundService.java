package com.tallevia.ylsp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with the main screen and kept running while the app lives.
 */
public class ForegroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
