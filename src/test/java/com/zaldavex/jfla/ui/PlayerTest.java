/*
 * Exercises the song players through their controls: the loading dialog, seeking and pausing, next
 * and prev, shuffle, repeat, a coin charged per completion, failing songs and playlists, the
 * timer, the last coin, and phone calls. players() builds openers for four players on one main
 * screen, so several checks run the same steps on each player. All players share the static
 * ActivityPlay.mp, SplashActivity.koin and the Utilities modes, which is why tests set them
 * directly.
 */
package com.zaldavex.jfla.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.config.SharedPreference;
import com.zaldavex.jfla.config.Utilities;
import com.zaldavex.jfla.item.Mp3Player;
import com.zaldavex.jfla.stubs.Host;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class PlayerTest extends JflaTest {
    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // Each press is followed by a wait until the new song plays.
        waitPlaying();
    }

    @Test
    public void playShowsTheSongLoadsThenFollowsTimeSeeksAndPauses() throws Exception {
        MainActivity main = mainScreen(10);
        clickRow(main, 2);
        ActivityPlay player = open(main, ActivityPlay.class);
        assertEquals("Langit Biru", text(player, R.id.judulDetail));
        assertEquals("Rina Putri", text(player, R.id.namaDetail));
        // The player's lirik view loads a page for the song it opened.
        assertEquals("https://songs.example/lirik/05.html", shadowOf(player.lirik).getLastLoadedUrl());
        // The dialog stays up and the visualizer stays hidden until the song is prepared.
        assertTrue(player.dialog.isShowing());
        assertEquals(View.GONE, player.findViewById(R.id.visualizer).getVisibility());

        waitPlaying();
        assertFalse(player.dialog.isShowing());
        assertEquals(View.VISIBLE, player.findViewById(R.id.visualizer).getVisibility());
        // The prepared song lasts 123 000 ms, shown as 00:02:03 and used as the seekbar's maximum.
        assertEquals("00:02:03", text(player, R.id.songTotalDurationLabel));
        SeekBar seekbar = player.findViewById(R.id.seekbar);
        assertEquals(123_000, seekbar.getMax());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekbar).getOnSeekBarChangeListener();
        // The full start, change and stop sequence is played, and idle lets the seek apply before
        // the position is read.
        drag.onStartTrackingTouch(seekbar);
        drag.onProgressChanged(seekbar, 60_000, true);
        drag.onStopTrackingTouch(seekbar);
        idle();
        assertEquals(60_000, ActivityPlay.mp.getCurrentPosition());
        // Backward steps back 5 000 ms, from 60 000 to 55 000.
        player.findViewById(R.id.backward).performClick();
        idle();
        assertEquals(55_000, ActivityPlay.mp.getCurrentPosition());
        ActivityPlay.mp.seekTo(3_000);
        idle();
        // From 3 000 a 5 000 ms step stops at 0 rather than going to -2 000.
        player.findViewById(R.id.backward).performClick();
        idle();
        assertEquals(0, ActivityPlay.mp.getCurrentPosition());

        ImageButton play = player.findViewById(R.id.play);
        // Play toggles playback, and its icon shows the action the next press will take.
        play.performClick();
        assertFalse(ActivityPlay.mp.isPlaying());
        assertEquals(R.drawable.ic_play_circle_filled_black_24dp, resId(play.getDrawable()));
        play.performClick();
        assertTrue(ActivityPlay.mp.isPlaying());
        assertEquals(R.drawable.ic_pause_black_24dp, resId(play.getDrawable()));
    }

    @Test
    public void nextAndPrevWrapAtBothEnds() throws Exception {
        ActivityPlay player = play(10, 0);
        // Prev from the first song wraps to the last, and next from there wraps back to the first.
        click(player, R.id.prev);
        assertEquals("Pagi Cerah", text(player, R.id.judulDetail));
        click(player, R.id.next);
        assertEquals("Malam Sunyi", text(player, R.id.judulDetail));
    }

    @Test
    public void shufflePlaysEverySongOnceBeforeRepeating() throws Exception {
        ActivityPlay player = play(20, 0);
        click(player, R.id.shuffle);
        assertEquals("Shuffle is on", ShadowToast.getTextOfLatestToast());
        Set<String> heard = new HashSet<>();
        heard.add(text(player, R.id.judulDetail));
        // Six nexts after the first song make seven titles in all.
        for (int i = 0; i < 6; i++) {
            click(player, R.id.next);
            heard.add(text(player, R.id.judulDetail));
        }
        // Seven distinct titles mean each catalogue song was heard exactly once.
        assertEquals(7, heard.size());
        click(player, R.id.shuffle);
        assertEquals("Shuffle is off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repeatCyclesOffAllOne() throws Exception {
        ActivityPlay player = play(10, 0);
        ImageButton repeat = player.findViewById(R.id.repeat);
        // Off and repeat all share this icon, so only the toast tells them apart.
        assertEquals(R.drawable.ic_repeat_black_24dp, resId(repeat.getBackground()));
        repeat.performClick();
        assertEquals("Repeat all song", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_repeat_black_24dp, resId(repeat.getBackground()));
        repeat.performClick();
        assertEquals("Repeat current song", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_repeat_one_black_24dp, resId(repeat.getBackground()));
        repeat.performClick();
        assertEquals("Repeat is off", ShadowToast.getTextOfLatestToast());
        // A third press returns to 0, so the cycle has three states.
        assertEquals(0, Utilities.repeatMode);
    }

    @Test
    public void completionStartsOneSongForOneCoinInEachMode() throws Exception {
        // Row 1 is Kota Tua, and 50 coins cover every completion here.
        ActivityPlay player = play(50, 1);
        // off, then repeat all, repeat one, and shuffle with repeat off
        String[] expected = {"Langit Biru", "Iklan", "Iklan", null};
        // Presses are cumulative: one repeat press turns on repeat all, a second turns on repeat
        // one, and a third returns to off while shuffle turns on.
        int[][] clicks = {{}, {R.id.repeat}, {R.id.repeat}, {R.id.repeat, R.id.shuffle}};
        for (int mode = 0; mode < 4; mode++) {
            for (int id : clicks[mode]) player.findViewById(id).performClick();
            String before = text(player, R.id.judulDetail);
            int koin = SplashActivity.koin;
            // Fires the song's end as if playback had finished.
            shadowOf(ActivityPlay.mp).invokeCompletionListener();
            waitPlaying();
            // Each completion costs exactly one coin, whatever the mode.
            assertEquals(koin - 1, SplashActivity.koin);
            if (expected[mode] != null) assertEquals(expected[mode], text(player, R.id.judulDetail));
            else assertFalse(before.equals(text(player, R.id.judulDetail)));
        }
    }

    /**
     * Opens row 0 of the screen behind this main-screen button (and of its row 0's screen), the
     * player last, with the network as given; it does not wait for the song.
     */
    private static Activity playFrom(MainActivity main, int button, boolean online, Class<? extends Activity>... screens) throws Exception {
        // The button opens the first screen in the chain.
        main.findViewById(button).performClick();
        Activity from = main;
        for (int i = 0; i < screens.length; i++) {
            // Only the last screen, the player, runs with the given network; the earlier list
            // screens are always online so their rows load. With two screens, i = 0 is online and
            // i = 1 uses online.
            Host.online = online || i < screens.length - 1;
            Activity next = open(from, screens[i]);
            // A player has no recyclerView, so the wait ends at once for it and no row is clicked.
            Host.waitFor(() -> list(next) == null || list(next).getChildCount() > 0);
            if (list(next) != null) clickRow(next, 0);
            from = next;
        }
        return from;
    }

    /** Openers of the four players: ActivityPlay (row 2), search, artist and favourites. */
    @SuppressWarnings("unchecked")
    private static List<Callable<Activity>> players(MainActivity main, boolean online) {
        // Two favourites are stored, so the favourites player plays from a two-song list; the
        // second song has a relative path.
        new SharedPreference().addFavorite(main, new Mp3Player(0, "31", "Rina Putri", "Langit Biru", "https://songs.example/mp3/05.mp3", ""));
        new SharedPreference().addFavorite(main, new Mp3Player(0, "32", "Sari Dewi", "Pagi Cerah", "lagu/pagi.mp3", ""));
        return Arrays.asList(
                () -> {
                    clickRow(main, 2);
                    // The network is set after the row click and before the player opens.
                    Host.online = online;
                    return open(main, ActivityPlay.class);
                },
                () -> playFrom(main, R.id.cari, online, CariActivity.class, ActivityPlayCari.class),
                () -> playFrom(main, R.id.categori, online, CategoriActivity.class, CariCategoriActivity.class, ActivityPlayCariCategori.class),
                () -> playFrom(main, R.id.favorite, online, FavoriteActivity.class, ActivityPlayFavorite.class));
    }

    @Test
    public void completionStartsOneSongForOneCoinInTheOtherPlayers() throws Exception {
        MainActivity main = mainScreen(50);
        // ActivityPlay is left out because completionStartsOneSongForOneCoinInEachMode covers it.
        List<Callable<Activity>> players = players(main, true).subList(1, 4);
        // With repeat all, each player moves on to these titles.
        String[] next = {"Langit Biru", "Pagi Cerah", "Pagi Cerah"};
        for (int i = 0; i < players.size(); i++) {
            Activity player = players.get(i).call();
            waitPlaying();
            // The modes are set on the shared statics instead of through buttons.
            Utilities.isShuffle = false;
            Utilities.repeatMode = 1;
            int koin = SplashActivity.koin;
            shadowOf(ActivityPlay.mp).invokeCompletionListener();
            waitPlaying();
            assertEquals(koin - 1, SplashActivity.koin);
            assertEquals(next[i], text(player, R.id.judulDetail));

            Utilities.repeatMode = 0;
            player.findViewById(R.id.shuffle).performClick();
            shadowOf(ActivityPlay.mp).invokeCompletionListener();
            waitPlaying();
            // Shuffle with repeat off charges one more coin, two since the first completion.
            assertEquals(koin - 2, SplashActivity.koin);
        }
    }

    @Test
    public void favouritesShuffleWithRepeatAllGoesOnAfterNextEmptiedThePool() throws Exception {
        // Index 3 is the favourites player.
        Activity player = players(mainScreen(20), true).get(3).call();
        waitPlaying();
        player.findViewById(R.id.shuffle).performClick();
        player.findViewById(R.id.repeat).performClick();
        // With two favourites, the first song and one next have both been heard before the
        // completion.
        click(player, R.id.next);
        int koin = SplashActivity.koin;
        shadowOf(ActivityPlay.mp).invokeCompletionListener();
        waitPlaying();
        assertEquals(koin - 1, SplashActivity.koin);
        // Even then, completion must start a song and charge one coin.
        assertTrue(ActivityPlay.mp.isPlaying());
    }

    @Test
    public void shuffleOnWhenThePlayerOpensGoesOnToAnotherSong() throws Exception {
        // Shuffle is already on when the player opens.
        Utilities.isShuffle = true;
        ActivityPlay player = play(10, 0);
        String first = text(player, R.id.judulDetail);
        shadowOf(ActivityPlay.mp).invokeCompletionListener();
        waitPlaying();
        assertNotEquals(first, text(player, R.id.judulDetail));
    }

    @Test
    public void aSongThatFailsToPrepareClosesItsDialogAndShowsPlayInEachPlayer() throws Exception {
        MainActivity main = mainScreen(50);
        // The prepare time is given as -1, so no song in any player ever prepares.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(123_000, -1)); // never prepared
        for (Callable<Activity> opening : players(main, true)) {
            Activity player = opening.call();
            // The error is fired on the shared player that the new screen created.
            shadowOf(ActivityPlay.mp).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            Host.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            // Each player closes its loading dialog and shows the play icon after the error.
            assertEquals(R.drawable.ic_play_circle_filled_black_24dp, resId(((ImageButton) player.findViewById(R.id.play)).getDrawable()));
        }
    }

    @Test
    public void aPlaylistThatFailsToLoadClosesItsDialogAndTheSongStaysInEachPlayer() throws Exception {
        // With the network off, each player's own song still plays but its playlist does not load;
        // favourites are left out.
        for (Callable<Activity> opening : players(mainScreen(50), false).subList(0, 3)) {
            Activity player = opening.call();
            waitPlaying();
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            String song = text(player, R.id.judulDetail);
            player.findViewById(R.id.next).performClick();
            player.findViewById(R.id.prev).performClick();
            shadowOf(ActivityPlay.mp).invokeCompletionListener();
            player.findViewById(R.id.play).performClick();
            // The same broadcast a notification Next action sends.
            player.sendBroadcast(new Intent("TRACKS_TRACKS").putExtra("actionname", "actionnext"));
            idle();
            // Next, prev, completion, play and the broadcast all leave the one loaded song in
            // place.
            assertEquals(song, text(player, R.id.judulDetail));
        }
    }

    @Test
    public void eachPlayerUpdatesItsTimeEvery10msUntilClosedThenReleasesThePlayerAndCalls() throws Exception {
        MainActivity main = mainScreen(50);
        for (Callable<Activity> opening : players(main, true)) {
            Activity player = opening.call();
            // Read right after opening, before the next opener replaces opened.
            ActivityController<? extends Activity> controller = opened;
            waitPlaying();
            // The timer is checked on the song that next started.
            click(player, R.id.next);
            // A one-element array so the anonymous watcher can count.
            int[] updates = {0};
            ((TextView) player.findViewById(R.id.songCurrentDurationLabel)).addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updates[0]++;
                }

                public void afterTextChanged(Editable s) {
                }
            });
            tenSteps();
            // Ten 10 ms steps give exactly ten label changes, one per step.
            assertEquals(10, updates[0]);

            // Destroying the player sets mp to null and stops listening for call state.
            controller.pause().stop().destroy();
            assertNull(ActivityPlay.mp);
            assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(player.getSystemService(TelephonyManager.class)).getEventFlags());
            ActivityPlay.mp = new MediaPlayer(); // as a main-screen row click does
            tenSteps();
            // With a new mp in place, the count stays at 10, so the closed player's timer no
            // longer runs.
            assertEquals(10, updates[0]);
        }
    }

    /** Lets the app's time pass in ten steps of at least 10 ms each. */
    private static void tenSteps() {
        // Each idleFor moves the clock 10 ms and runs the tasks that are due.
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Test
    public void lastCoinShowsAccessContentAndOkClosesThePlayer() throws Exception {
        // The one coin is charged when the player opens.
        MainActivity main = mainScreen(1);
        clickRow(main, 0);
        ActivityPlay player = open(main, ActivityPlay.class);
        assertEquals(0, SplashActivity.koin);
        // The 0 is also stored; the -1 default would show that the key is missing.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("Mykoin", 0).getInt("koin", -1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        assertEquals("Access Content", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // OK in the Access Content dialog finishes the player.
        assertTrue(player.isFinishing());
    }

    @Test
    public void aCallPausesAndIdleResumes() throws Exception {
        ActivityPlay player = play(10, 0);
        TelephonyManager telephony = player.getSystemService(TelephonyManager.class);
        // A ringing call pauses playback, and a return to idle resumes it.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        assertFalse(ActivityPlay.mp.isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertTrue(ActivityPlay.mp.isPlaying());
    }
}
