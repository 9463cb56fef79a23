package com.zaldavex.jfla.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.item.Mp3Player;

/**
 * Posts the playing song on channel "channel1" with prev, play/pause and next actions. Each action
 * is a "TRACKS_TRACKS" broadcast with extra "actionname", which the open player screen receives.
 * pos and size (the last index) hide prev at the first song and next at the last.
 */
public class CreateNotification {
    private static final String CHANNEL_ID = "channel1";
    private static final String ACTION_PREVIOUS = "actionprevious";
    private static final String ACTION_PLAY = "actionplay";
    private static final String ACTION_NEXT = "actionnext";

    /**
     * size is the last index. For 3 songs pass 2, so pos 2 hides next and pos 0 hides prev.
     */
    public static void createNotification(Context context, Mp3Player track, int playbutton, int pos, int size) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_play_circle_filled_black_24dp)
                .setContentTitle(track.getJudul())
                .setContentText(track.getNama())
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        if (pos != 0) builder.addAction(R.drawable.ic_skip_previous, "Previous", action(context, ACTION_PREVIOUS));
        builder.addAction(playbutton, "Play", action(context, ACTION_PLAY));
        if (pos != size) builder.addAction(R.drawable.ic_skip_next, "Next", action(context, ACTION_NEXT));
        // With the fixed id 1, each call replaces the previous notification.
        NotificationManagerCompat.from(context).notify(1, builder.build());
    }

    private static PendingIntent action(Context context, String actionname) {
        // setPackage keeps the broadcast inside this app.
        Intent intent = new Intent("TRACKS_TRACKS").setPackage(context.getPackageName()).putExtra("actionname", actionname);
        // A request code per action keeps the three PendingIntents apart; with one code they would
        // collapse into one. FLAG_UPDATE_CURRENT refreshes the extras, and newer Android releases
        // require a mutability flag.
        return PendingIntent.getBroadcast(context, actionname.hashCode(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
