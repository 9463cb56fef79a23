/*
 * Drives the favourites flow through the real screens: songs are hearted in the catalogue player,
 * the main list shows their hearts, the favourites screen plays them in order, and a song
 * unhearted there leaves the list. Favourites must outlast a restart through mainScreen, and the
 * favourites screen keeps its controller so it can be paused and resumed later.
 */
package com.zaldavex.jfla.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zaldavex.jfla.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FavoriteTest extends JflaTest {
    /**
     * Gives the drawable resource that the row's heart was built from. The row must be laid out,
     * or findViewHolderForAdapterPosition returns null and this throws.
     */
    private static int heart(MainActivity main, int row) {
        View fav = list(main).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.fav);
        return resId(fav.getBackground());
    }

    @Test
    public void heartsAddSongsTheFavouritesScreenPlaysThemAndARemovedOneIsGone() throws Exception {
        MainActivity main = mainScreen(20);
        // Rows 0 and 2 are hearted and row 1 is not, so row 1 serves as the unhearted case checked
        // below.
        for (int row : new int[] {0, 2}) {
            clickRow(main, row);
            ActivityPlay player = open(main, ActivityPlay.class);
            waitPlaying();
            player.findViewById(R.id.fav).performClick();
            assertEquals(R.drawable.ic_favorite_white_24dp, resId(player.findViewById(R.id.fav).getBackground()));
        }

        // A second start rebuilds the catalogue, so the hearts come from the stored favourites and
        // not from the screen that set them.
        main = mainScreen(20);
        assertEquals(R.drawable.ic_favorite_black_24dp, heart(main, 0));
        assertEquals(R.drawable.ic_favorite_border_black2_24dp, heart(main, 1));
        assertEquals(R.drawable.ic_favorite_black_24dp, heart(main, 2));

        // The favourites screen is built here rather than through open, so its controller is kept
        // for the pause and resume further down.
        main.findViewById(R.id.favorite).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<FavoriteActivity> favorites = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().visible();
        idle();
        // Two rows, one for each song hearted above.
        assertEquals(2, list(favorites.get()).getAdapter().getItemCount());

        clickRow(favorites.get(), 1);
        ActivityPlayFavorite player = open(favorites.get(), ActivityPlayFavorite.class);
        waitPlaying();
        assertEquals("Langit Biru", text(player, R.id.judulDetail));
        // Next from the second and last favourite comes back to the first one.
        player.findViewById(R.id.next).performClick();
        waitPlaying();
        assertEquals("Malam Sunyi", text(player, R.id.judulDetail));
        player.findViewById(R.id.fav).performClick();
        assertEquals(R.drawable.ic_favorite_border_white_24dp, resId(player.findViewById(R.id.fav).getBackground()));

        // Pausing and resuming makes the screen show the stored favourites again; idle lets that
        // update run before the count is read.
        favorites.pause().resume();
        idle();
        assertEquals(1, list(favorites.get()).getAdapter().getItemCount());
        assertEquals("Langit Biru", text(favorites.get(), R.id.judulmp3));
    }

    @Test
    public void noFavouritesShowsNoRows() throws Exception {
        // A fresh start with no favourites stored.
        MainActivity main = mainScreen(0);
        main.findViewById(R.id.favorite).performClick();
        FavoriteActivity favorites = open(main, FavoriteActivity.class);
        assertEquals(0, list(favorites).getAdapter().getItemCount());
    }
}
