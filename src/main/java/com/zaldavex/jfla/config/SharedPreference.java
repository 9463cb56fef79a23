/*
 * Stores favourites as one JSON array string under a single key. Every change reads the whole
 * list, edits it in memory and writes it back with commit, which waits until the write is done.
 */
package com.zaldavex.jfla.config;

import android.content.Context;

import com.google.gson.Gson;
import com.zaldavex.jfla.item.Mp3Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Favourite songs, kept as a JSON list in the app's SharedPreferences.
 */
public class SharedPreference {
    public static final String PREFS_NAME = "MP3_APP";
    public static final String FAVORITES = "Mp3_Favorite";

    private void saveFavorites(Context context, List<Mp3Player> favorites) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(FAVORITES, new Gson().toJson(favorites))
                .commit();
    }

    public void addFavorite(Context context, Mp3Player mp3Player) {
        List<Mp3Player> favorites = getFavorites(context);
        if (favorites == null) favorites = new ArrayList<>();
        // There is no duplicate check, so adding the same song twice stores it twice.
        favorites.add(mp3Player);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, Mp3Player mp3Player) {
        List<Mp3Player> favorites = getFavorites(context);
        if (favorites != null) {
            // remove relies on Mp3Player.equals, so it deletes the first stored entry with the
            // same id and leaves the list unchanged if there is none.
            favorites.remove(mp3Player);
            saveFavorites(context, favorites);
        }
    }

    // null when nothing has been stored yet
    public List<Mp3Player> getFavorites(Context context) {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(FAVORITES, null);
        if (json == null) return null;
        // The list is copied into an ArrayList because the list Arrays.asList returns has a fixed
        // size, and add or remove on it would throw.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, Mp3Player[].class)));
    }
}
