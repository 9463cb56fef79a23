/*
 * Checks that the catalogue's length depends on the stored coin balance, and that a row passes its
 * song's title and artist to the player.
 */
package com.zaldavex.jfla.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.config.Pengaturan;

import org.junit.Test;

public class MainScreenTest extends JflaTest {
    @Test
    public void splashListsCatalogueCappedWithoutCoinsAndARowOpensItsSong() throws Exception {
        MainActivity main = mainScreen(0);
        // The balance read at start is kept in the static SplashActivity.koin.
        assertEquals(0, SplashActivity.koin);
        // With no coins the list is cut to Pengaturan.itemterbuka rows.
        assertEquals(Pengaturan.itemterbuka, list(main).getAdapter().getItemCount());

        main = mainScreen(10);
        // With 10 coins all seven catalogue entries are listed.
        assertEquals(7, list(main).getAdapter().getItemCount());
        TextView title = list(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.judulmp3);
        assertEquals("Malam Sunyi", title.getText().toString());

        clickRow(main, 1);
        ActivityPlay player = open(main, ActivityPlay.class);
        // The title and artist are checked without waiting for playback, so they are on screen as
        // soon as the player opens.
        assertEquals("Kota Tua", ((TextView) player.findViewById(R.id.judulDetail)).getText().toString());
        assertEquals("Budi Santoso", ((TextView) player.findViewById(R.id.namaDetail)).getText().toString());
    }
}
