package com.zaldavex.jfla.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.config.Pengaturan;
import com.zaldavex.jfla.config.Utilities;
import com.zaldavex.jfla.stubs.Host;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user would on the host stand-in: the app's static modes start fresh in each
 * test, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JflaTest {
    /** The screen that open started last. */
    static ActivityController<? extends Activity> opened;

    @Before
    public void setUpHost() throws Exception {
        Host.setUp();
        Utilities.isShuffle = false;
        Utilities.repeatMode = 0;
        Pengaturan.counter = 0;
        Pengaturan.PENGATURAN_IKLAN = "1";
        ActivityPlay.mp = null;
    }

    /** Stores a coin balance (only a test does), starts the app and waits for the catalogue. */
    MainActivity mainScreen(int koin) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("Mykoin", Context.MODE_PRIVATE).edit().putInt("koin", koin).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = open(splash, MainActivity.class);
        RecyclerView list = list(main);
        Host.waitFor(() -> list.getChildCount() > 0);
        return main;
    }

    /** Opens this catalogue row's song and waits until it plays. */
    ActivityPlay play(int koin, int row) throws Exception {
        MainActivity main = mainScreen(koin);
        clickRow(main, row);
        ActivityPlay player = open(main, ActivityPlay.class);
        waitPlaying();
        return player;
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** Clicks the row at this position; the row must be on screen. */
    static void clickRow(Activity activity, int position) {
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Starts the screen that from asked for last, as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().visible();
        opened = controller;
        return controller.get();
    }

    /** Waits until the playlist request has answered, no dialog is up and a song plays. */
    static void waitPlaying() throws Exception {
        Host.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing())
                && ActivityPlay.mp != null && ActivityPlay.mp.isPlaying());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
