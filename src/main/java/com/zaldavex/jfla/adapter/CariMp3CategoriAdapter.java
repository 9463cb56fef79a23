/*
 * Supplies the artist screen's song rows. The list Katalog already narrowed to one artist is kept
 * as is, so mp3Lists and mFilteredList hold the same object and nothing here filters it further.
 */
package com.zaldavex.jfla.adapter;

import android.content.Context;

import com.zaldavex.jfla.item.Mp3Player;
import com.zaldavex.jfla.ui.ActivityPlayCariCategori;

import java.util.List;

/**
 * The songs of the artist namaartis; both lists are the rows shown.
 */
public class CariMp3CategoriAdapter extends SongAdapter {
    public static List<Mp3Player> mp3Lists, mFilteredList;
    /**
     * Set by CategoriAdapter on a click, then read by CariCategoriActivity for its title and its
     * Katalog filter.
     */
    public static String namaartis;

    public CariMp3CategoriAdapter(List<Mp3Player> Mp3List, Context context) {
        super(context, ActivityPlayCariCategori.class);
        mp3Lists = Mp3List;
        mFilteredList = Mp3List;
    }

    @Override
    List<Mp3Player> mp3List() {
        return mFilteredList;
    }
}
