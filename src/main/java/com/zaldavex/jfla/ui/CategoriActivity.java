/*
 * Builds the artist list from the same catalogue response that Katalog loads. It reads the
 * separate "Kategori" array and ignores the song list passed alongside. A click on an artist leads
 * to that artist's song screen.
 */
package com.zaldavex.jfla.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.adapter.CategoriAdapter;
import com.zaldavex.jfla.item.Categori;
import com.zaldavex.jfla.item.Mp3Player;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Artists screen: the catalogue's "Kategori" entries; an artist opens CariCategoriActivity.
 */
public class CategoriActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Katalog.load(this, "https://music.example/songs.json", null, new Katalog.Listener() {
            @Override
            public void onLoaded(JSONObject json, List<Mp3Player> mp3List) throws JSONException {
                // A missing key or a field of the wrong type throws JSONException. Katalog catches
                // it and only prints it, so the screen then stays empty.
                JSONArray ja = json.getJSONArray("Kategori");
                List<Categori> categoris = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    // The nama_aut value stored here later serves as the exact-match filter
                    // against the songs' nama_aut.
                    categoris.add(new Categori(jo.getString("nama_aut"), jo.getString("gambar")));
                }
                // The adapter is created only after parsing succeeds, so a failed parse leaves no
                // adapter set.
                recyclerView.setAdapter(new CategoriAdapter(categoris, CategoriActivity.this));
            }
        });
    }
}
