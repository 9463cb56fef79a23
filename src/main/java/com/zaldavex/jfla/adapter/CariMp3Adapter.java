/*
 * Supplies the search screen's song rows. SongAdapter draws each row and opens it from mp3List(),
 * which here returns the filtered list, while getFilter narrows the full list to the typed query.
 * Both lists are static, so each new adapter replaces them for every reader.
 */
package com.zaldavex.jfla.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.zaldavex.jfla.item.Mp3Player;
import com.zaldavex.jfla.ui.ActivityPlayCari;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results. mp3Lists is the whole playlist, mFilteredList the rows shown: the songs whose
 * title or artist holds the typed text, ignoring case.
 */
public class CariMp3Adapter extends SongAdapter implements Filterable {
    /**
     * mp3Lists is the unfiltered source for every query. mFilteredList is what rows and positions
     * refer to; it starts as the same list object.
     */
    public static List<Mp3Player> mp3Lists, mFilteredList;

    public CariMp3Adapter(List<Mp3Player> Mp3List, Context context) {
        super(context, ActivityPlayCari.class);
        mp3Lists = Mp3List;
        mFilteredList = Mp3List;
    }

    @Override
    List<Mp3Player> mp3List() {
        return mFilteredList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Both the query and the fields are lowercased, so "SARI" matches "Sari" in either
                // a title or an artist name.
                String cari = charSequence.toString().toLowerCase();
                List<Mp3Player> filteredList = new ArrayList<>();
                // The loop always starts from the full list, not the shown one, so deleting
                // characters widens the results again.
                for (Mp3Player mp3 : mp3Lists) {
                    if (mp3.getJudul().toLowerCase().contains(cari) || mp3.getNama().toLowerCase().contains(cari)) {
                        filteredList.add(mp3);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the list before notifyDataSetChanged makes the item count and the
                // positions sent to the player follow the new results.
                mFilteredList = (List<Mp3Player>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
