package com.zaldavex.jfla.Services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the player screens; removes the player notification when the app's task is swiped
 * away.
 */
public class OnClearFromRecentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * Swiping the task away cancels every notification of the app, not only the player's, then
     * stops this service.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        stopSelf();
    }
}
