/*
 * Checks the media notification that a playing song posts: its channel, its text, and actions that
 * reach the live player through TRACKS_TRACKS broadcasts. Also covers the service that clears the
 * notification when the task is removed, and the equalizer screen's controls. posted() asserts
 * that exactly one notification is up, so each helper here fails if none or several are posted.
 */
package com.zaldavex.jfla.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.media.audiofx.Equalizer;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.Services.OnClearFromRecentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class NotificationTest extends JflaTest {
    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    private static Notification posted() {
        // Fails when no notification or more than one is posted.
        assertEquals(1, shadowOf(notifications()).size());
        return shadowOf(notifications()).getAllNotifications().get(0);
    }

    /** Taps the notification's action with this title, as the system would send it. */
    private static void tap(String title) throws Exception {
        // The first action whose title matches is sent.
        for (Notification.Action action : posted().actions) {
            if (action.title.equals(title)) {
                Intent intent = shadowOf(action.actionIntent).getSavedIntent();
                // Checks the broadcast action before sending, so a wrong action fails here and not
                // as a missing song change.
                assertEquals("TRACKS_TRACKS", intent.getAction());
                action.actionIntent.send();
                // The broadcast is handled on the main looper, so idle runs it before the caller
                // checks the result.
                idle();
                return;
            }
        }
        // A missing title means the action is not offered in the current state.
        throw new AssertionError("no action " + title);
    }

    private static String actions() {
        StringBuilder titles = new StringBuilder();
        // The titles are joined with single spaces, for example "Previous Play Next".
        for (Notification.Action action : posted().actions) titles.append(action.title).append(' ');
        return titles.toString().trim();
    }

    @Test
    public void notificationShowsTheSongAndItsActionsReachThePlayer() throws Exception {
        ActivityPlay player = play(20, 0);
        assertEquals("channel1", posted().getChannelId());
        assertEquals("Malam Sunyi", posted().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Rina Putri", posted().extras.getString(Notification.EXTRA_TEXT));
        // At the first song there is no Previous action.
        assertEquals("Play Next", actions());

        tap("Next");
        waitPlaying();
        assertEquals("Kota Tua", text(player, R.id.judulDetail));
        // After Next reaches the second song, all three actions are offered.
        assertEquals("Previous Play Next", actions());
        assertEquals("Kota Tua", posted().extras.getString(Notification.EXTRA_TITLE));

        tap("Play");
        assertFalse(ActivityPlay.mp.isPlaying());
        // In the three-action state actions[1] is Play/Pause, and its icon shows the action it
        // will take.
        assertEquals(R.drawable.ic_action_play, posted().actions[1].getIcon().getResId());
        tap("Play");
        assertTrue(ActivityPlay.mp.isPlaying());
        assertEquals(R.drawable.ic_pause_black_24dp, posted().actions[1].getIcon().getResId());

        tap("Previous");
        waitPlaying();
        assertEquals("Malam Sunyi", text(player, R.id.judulDetail));
        player.findViewById(R.id.prev).performClick();
        waitPlaying();
        // Prev from the first song wraps to the last one, which has no Next action.
        assertEquals("Previous Play", actions());
    }

    @Test
    public void aClosedPlayerNoLongerTakesTheActions() throws Exception {
        MainActivity main = mainScreen(20);
        clickRow(main, 0);
        // This player is set up and destroyed straight away, so only the second player is alive
        // when the action is sent.
        Robolectric.buildActivity(ActivityPlay.class, shadowOf(main).getNextStartedActivity()).setup().destroy();
        clickRow(main, 1);
        open(main, ActivityPlay.class);
        waitPlaying();
        tap("Play");
        // A single Play tap must pause the live player's song; the destroyed player is expected to
        // do nothing with it.
        assertFalse(ActivityPlay.mp.isPlaying());
    }

    @Test
    public void swipingTheTaskAwayRemovesTheNotification() throws Exception {
        play(10, 0);
        posted();
        // Gives the service that the app started while playing.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<OnClearFromRecentService> service =
                Robolectric.buildService(OnClearFromRecentService.class, started).create().startCommand(0, 1);
        service.get().onTaskRemoved(new Intent());
        assertEquals(0, shadowOf(notifications()).size());
        // Removing the task both cancels the notification and stops the service.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void equalizerHasAControlPerBandThatSetsItsLevel() throws Exception {
        ActivityPlay player = play(10, 0);
        player.findViewById(R.id.equa).performClick();
        EqualizerActivity screen = open(player, EqualizerActivity.class);

        Equalizer equalizer = screen.equalizer;
        LinearLayout controls = (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Each band has two children, a label and then a SeekBar, so band b's label is child 2b
        // and its bar is child 2b + 1. For band 2 that is children 4 and 5.
        assertEquals(2 * equalizer.getNumberOfBands(), controls.getChildCount());
        // The center frequency is given in milliHertz, so dividing by 1000 gives the Hz shown.
        assertEquals(equalizer.getCenterFreq((short) 2) / 1000 + " Hz", ((TextView) controls.getChildAt(4)).getText().toString());

        SeekBar band2 = (SeekBar) controls.getChildAt(5);
        shadowOf(band2).getOnSeekBarChangeListener().onProgressChanged(band2, 300, true);
        // Progress is an offset from the lowest level: with a lower bound of -1500, progress 300
        // sets band 2 to -1200.
        assertEquals(300 + equalizer.getBandLevelRange()[0], equalizer.getBandLevel((short) 2));
    }
}
