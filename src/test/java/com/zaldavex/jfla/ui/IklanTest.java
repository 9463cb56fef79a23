/*
 * For each ad setting, checks what the catalogue's row 3 and the player show when no ad arrives,
 * and when the interstitial fires, judged by log lines under each network's tag. MODES, AD_ROW,
 * SHOWN and NETWORK are parallel arrays, and the same mode index reads all of them.
 */
package com.zaldavex.jfla.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.config.Pengaturan;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class IklanTest extends JflaTest {
    /**
     * The settings in test order; index 5 is "0", the setting with no ad network.
     */
    private static final String[] MODES = {"1", "2", "3", "4", "5", "0"};
    // the ad row (catalogue position 3) by the id of its layout's root; 0 is a song row
    private static final int[] AD_ROW = {R.id.iklannative, R.id.natiefan, View.NO_ID, R.id.bannerapplovin, R.id.ad_container, R.id.mp3player};
    // after no ad came: the ad row, then the player's StartApp, AdMob and AppLovin containers
    private static final int V = View.VISIBLE, G = View.GONE;
    /**
     * The four columns in each row are checked against the row at 98, mainLayout at 104,
     * iklannative at 105 and banner_programmatic_layout at 106. For example, index 1 ("2") hides
     * the ad row and the AppLovin container but shows the other two.
     */
    private static final int[][] SHOWN = {{G, G, G, G}, {G, V, V, G}, {V, V, V, G}, {G, G, V, G}, {V, G, V, G}, {V, V, V, V}};
    /**
     * There are five names, so the interstitial test covers only the settings "1" to "5".
     */
    private static final String[] NETWORK = {"AdMob", "Facebook", "StartApp", "AppLovin", "InMobi"};

    @Test
    public void everyModeShowsItsAdRowAndOpensThePlayer() throws Exception {
        for (int mode = 0; mode < MODES.length; mode++) {
            // The static setting is set before mainScreen, so the new screens read it when they
            // start.
            Pengaturan.PENGATURAN_IKLAN = MODES[mode];
            MainActivity main = mainScreen(10);
            // Position 3 must be on screen for the view holder to exist.
            View adRow = list(main).findViewHolderForAdapterPosition(3).itemView;
            // The mode string is the failure message, so a failed assert names the setting.
            assertEquals(MODES[mode], AD_ROW[mode], adRow.getId());
            assertEquals(MODES[mode], SHOWN[mode][0], adRow.getVisibility());
            // In every mode the first song title is still the first catalogue song.
            assertEquals("Malam Sunyi", text(main, R.id.judulmp3));

            clickRow(main, 0);
            ActivityPlay player = open(main, ActivityPlay.class);
            waitPlaying();
            assertEquals(MODES[mode], SHOWN[mode][1], player.findViewById(R.id.mainLayout).getVisibility());
            assertEquals(MODES[mode], SHOWN[mode][2], player.findViewById(R.id.iklannative).getVisibility());
            assertEquals(MODES[mode], SHOWN[mode][3], player.findViewById(R.id.banner_programmatic_layout).getVisibility());
            // Only index 4 ("5") expects one child in ad_container; every other mode expects none.
            assertEquals(MODES[mode], mode == 4 ? 1 : 0, ((ViewGroup) player.findViewById(R.id.ad_container)).getChildCount());
            player.finish();
        }
    }

    @Test
    public void theInterstitialComesOnEveryIntervalPlusOneClickThenCountsAgain() throws Exception {
        for (int mode = 0; mode < NETWORK.length; mode++) {
            Pengaturan.PENGATURAN_IKLAN = MODES[mode];
            // The counter and the log are reset for each network, so counts from one mode do not
            // carry into the next.
            Pengaturan.counter = 0;
            ShadowLog.clear();
            MainActivity main = mainScreen(10);
            for (int click = 1; click <= Pengaturan.INTERVAL; click++) clickRow(main, 0);
            // INTERVAL clicks only count up, and no ad is logged yet.
            assertEquals(Pengaturan.INTERVAL, Pengaturan.counter);
            assertEquals(0, ShadowLog.getLogsForTag(NETWORK[mode]).size());
            clickRow(main, 0);
            // Click INTERVAL + 1 resets the counter to 0 and tries the interstitial.
            assertEquals(0, Pengaturan.counter);
            // AdMob, Facebook and AppLovin show only a loaded ad; the stand-ins never load one
            assertEquals(MODES[mode], mode < 2 || mode == 3 ? 0 : 1, ShadowLog.getLogsForTag(NETWORK[mode]).size());
            clickRow(main, 0);
            // The count starts again from this click, at 1.
            assertEquals(1, Pengaturan.counter);
        }
    }
}
