/*
 * Attaches an Equalizer to the playing song's audio session and builds one label and one slider
 * per band. Each slider maps its progress onto the band's level range and sets the level while it
 * moves.
 */
package com.zaldavex.jfla.ui;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One control per band of an Equalizer on the playing song's audio session, labelled with the
 * band's centre frequency; moving a control sets that band's level.
 */
public class EqualizerActivity extends AppCompatActivity {
    /**
     * Kept in a field so the slider listeners can set levels for as long as the screen lives.
     */
    Equalizer equalizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);

        // Priority 0 on the session of ActivityPlay.mp. The player must already exist when this
        // screen opens, or the call fails.
        equalizer = new Equalizer(0, ActivityPlay.mp.getAudioSessionId());
        equalizer.setEnabled(true);
        // Band levels are in millibels. The minimum is kept final so each listener can shift
        // progress back by it.
        final short minLevel = equalizer.getBandLevelRange()[0];
        short maxLevel = equalizer.getBandLevelRange()[1];
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView label = new TextView(this);
            // getCenterFreq returns milliHertz. For example, 60000 divided by 1000 shows "60 Hz".
            label.setText(equalizer.getCenterFreq(band) / 1000 + " Hz");
            layout.addView(label);

            final short equalizerBand = band;
            SeekBar seekBar = new SeekBar(this);
            // A SeekBar starts at 0, so the level range is shifted by minLevel. For example, a
            // range of -1500 to 1500 gives a maximum of 3000.
            seekBar.setMax(maxLevel - minLevel);
            // A new Equalizer starts flat (level 0).
            seekBar.setProgress(-minLevel);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Reverses the shift. With minLevel -1500, progress 1500 sets 0 mB, which is
                    // flat, and progress 3000 sets 1500 mB.
                    equalizer.setBandLevel(equalizerBand, (short) (progress + minLevel));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(seekBar);
        }
    }
}
