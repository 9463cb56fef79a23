/*
 * Walks from the artists list to one artist's songs and into that artist's player. It checks the
 * stored picture, the filtered and sorted rows, the picture Picasso loads in the player, and next
 * wrapping around within the artist's songs.
 */
package com.zaldavex.jfla.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.adapter.CategoriAdapter;
import com.zaldavex.jfla.stubs.Host;

import org.junit.Test;

public class CategoriTest extends JflaTest {
    @Test
    public void anArtistListsOnlyTheirSongsAndItsPlayerShowsTheArtistPicture() throws Exception {
        MainActivity main = mainScreen(10);
        main.findViewById(R.id.categori).performClick();
        CategoriActivity artists = open(main, CategoriActivity.class);
        // The test catalogue has three artists, and row 1 is the second of them.
        Host.waitFor(() -> list(artists).getChildCount() == 3);
        clickRow(artists, 1);

        CariCategoriActivity songs = open(artists, CariCategoriActivity.class);
        Host.waitFor(() -> list(songs).getChildCount() > 0);
        // gbrcat holds the clicked artist's picture once the songs screen is open.
        assertEquals("file:///android_asset/artis/budi.png", CategoriAdapter.gbrcat);
        // Only this artist's three songs remain, in descending id order, starting with Sungai
        // Kecil.
        assertEquals(3, list(songs).getAdapter().getItemCount());
        assertEquals("Sungai Kecil", text(songs, R.id.judulmp3));
        assertEquals("Budi Santoso", text(songs, R.id.nama));

        // Position 1 of the artist's list opens Kota Tua.
        clickRow(songs, 1);
        ActivityPlayCariCategori player = open(songs, ActivityPlayCariCategori.class);
        waitPlaying();
        assertEquals("Kota Tua", text(player, R.id.judulDetail));
        ImageView picture = player.findViewById(R.id.imageView2);
        // Waits until the placeholder ic_artis is replaced by the picture that was loaded.
        Host.waitFor(() -> picture.getDrawable() != null && resId(picture.getDrawable()) != R.drawable.ic_artis);
        assertEquals("PicassoDrawable", picture.getDrawable().getClass().getSimpleName());

        player.findViewById(R.id.next).performClick();
        waitPlaying();
        assertEquals("Jalan Pulang", text(player, R.id.judulDetail));
        player.findViewById(R.id.next).performClick();
        waitPlaying();
        // Next from the last of the three songs wraps around to the first, Sungai Kecil.
        assertEquals("Sungai Kecil", text(player, R.id.judulDetail));
    }
}
