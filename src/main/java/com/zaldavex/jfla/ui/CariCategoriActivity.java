/*
 * Lists the songs of the artist named in CariMp3CategoriAdapter.namaartis. They are loaded through
 * Katalog with that name as the filter, so the rows come sorted and narrowed the same way as for
 * the player screen.
 */
package com.zaldavex.jfla.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.adapter.CariMp3CategoriAdapter;
import com.zaldavex.jfla.item.Mp3Player;

import org.json.JSONObject;

import java.util.List;

/**
 * The chosen artist's songs; a song opens ActivityPlayCariCategori.
 */
public class CariCategoriActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // The static must be set before this screen opens. CategoriAdapter writes it just before
        // starting the activity.
        setTitle(CariMp3CategoriAdapter.namaartis);
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Katalog keeps only the entries whose nama_aut equals this name exactly, case included.
        Katalog.load(this, "https://music.example/songs.json", CariMp3CategoriAdapter.namaartis, new Katalog.Listener() {
            @Override
            public void onLoaded(JSONObject json, List<Mp3Player> mp3List) {
                recyclerView.setAdapter(new CariMp3CategoriAdapter(mp3List, CariCategoriActivity.this));
            }
        });
    }
}
