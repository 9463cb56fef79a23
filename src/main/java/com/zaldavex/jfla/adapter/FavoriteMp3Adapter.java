/*
 * Supplies the favourites screen's rows straight from the stored list. Each new adapter replaces
 * the static mp3Lists, so it always holds the list passed in most recently.
 */
package com.zaldavex.jfla.adapter;

import android.content.Context;

import com.zaldavex.jfla.item.Mp3Player;
import com.zaldavex.jfla.ui.ActivityPlayFavorite;

import java.util.List;

/**
 * The favourite songs; ActivityPlayFavorite plays through mp3Lists.
 */
public class FavoriteMp3Adapter extends SongAdapter {
    public static List<Mp3Player> mp3Lists;

    public FavoriteMp3Adapter(List<Mp3Player> Mp3List, Context context) {
        super(context, ActivityPlayFavorite.class);
        mp3Lists = Mp3List;
    }

    @Override
    List<Mp3Player> mp3List() {
        return mp3Lists;
    }
}
