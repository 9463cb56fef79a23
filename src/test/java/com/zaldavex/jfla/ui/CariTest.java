/*
 * Drives the search screen from end to end. It opens search from the main screen, types a query
 * and checks the filtered rows, the player a row opens, the favourites stored from that player and
 * the order of next tracks. Shuffle is also checked at the moment a result opens.
 */
package com.zaldavex.jfla.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.config.SharedPreference;
import com.zaldavex.jfla.config.Utilities;
import com.zaldavex.jfla.item.Mp3Player;
import com.zaldavex.jfla.stubs.Host;

import org.junit.Test;

import java.util.List;

public class CariTest extends JflaTest {
    private CariActivity search(String query) throws Exception {
        // Opens search through its button on the main screen, the way a user would.
        MainActivity main = mainScreen(10);
        main.findViewById(R.id.cari).performClick();
        CariActivity cari = open(main, CariActivity.class);
        // Waits for the catalogue to load, because typing before then would not be filtered until
        // onLoaded.
        Host.waitFor(() -> list(cari).getAdapter() != null);
        ((EditText) cari.findViewById(R.id.cari)).setText(query);
        // Returns once the row count is no longer 5, so a query that matches exactly five songs
        // would keep waiting.
        Host.waitFor(() -> list(cari).getAdapter().getItemCount() != 5);
        return cari;
    }

    @Test
    public void typedTextFiltersTitlesAndArtistsAndAResultPlaysWithItsHeart() throws Exception {
        CariActivity cari = search("SARI");
        // "SARI" matches regardless of case. Two songs match, and the first row shown is Hujan
        // Sore.
        assertEquals(2, list(cari).getAdapter().getItemCount());
        assertEquals("Hujan Sore", text(cari, R.id.judulmp3));

        // Row 1 sends position 1 of the filtered list, so the player must open the second result,
        // Pagi Cerah.
        clickRow(cari, 1);
        ActivityPlayCari player = open(cari, ActivityPlayCari.class);
        waitPlaying();
        assertEquals("Pagi Cerah", text(player, R.id.judulDetail));
        player.findViewById(R.id.fav).performClick();
        List<Mp3Player> favorites = new SharedPreference().getFavorites(player);
        // One heart click in the player stores exactly this song as a favourite.
        assertEquals(1, favorites.size());
        assertEquals("Pagi Cerah", favorites.get(0).getJudul());

        player.findViewById(R.id.next).performClick();
        waitPlaying();
        // Next from the second result lands on Hujan Sore, the first, so the player steps through
        // the search results and not the whole catalogue.
        assertEquals("Hujan Sore", text(player, R.id.judulDetail));
        player.findViewById(R.id.fav).performClick();
        // addFavorite appends, so the second song saved sits at index 1.
        assertEquals("Hujan Sore", new SharedPreference().getFavorites(player).get(1).getJudul());
    }

    @Test
    public void aResultOpensWithShuffleOnWhileThePlaylistLoads() throws Exception {
        CariActivity cari = search("pulang");
        assertEquals(1, list(cari).getAdapter().getItemCount());
        // Shuffle is static and shared by every player, and it is switched on before the click.
        Utilities.isShuffle = true;
        clickRow(cari, 0);
        ActivityPlayCari player = open(cari, ActivityPlayCari.class);
        // Even with shuffle on, the clicked result must be the first song shown.
        assertEquals("Jalan Pulang", text(player, R.id.judulDetail));
    }
}
