/*
 * Shows the stored favourites. The adapter is rebuilt in onResume instead of onCreate, so hearts
 * added or removed in a player screen appear on return.
 */
package com.zaldavex.jfla.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.adapter.FavoriteMp3Adapter;
import com.zaldavex.jfla.config.SharedPreference;
import com.zaldavex.jfla.item.Mp3Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites screen; a song opens ActivityPlayFavorite. The list is read again each time the
 * screen is shown.
 */
public class FavoriteActivity extends AppCompatActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read fresh on every resume, so the list always matches storage at the moment the screen
        // is shown.
        List<Mp3Player> favorites = new SharedPreference().getFavorites(this);
        // When nothing has been stored yet, an empty list is passed, so the adapter shows no rows
        // instead of working with null.
        recyclerView.setAdapter(new FavoriteMp3Adapter(favorites == null ? new ArrayList<Mp3Player>() : favorites, this));
    }
}
