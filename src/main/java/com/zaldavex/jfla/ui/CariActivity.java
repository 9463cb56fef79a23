/*
 * Loads the playlist, hands it to a CariMp3Adapter and filters it by the search box whenever the
 * text changes. The adapter exists only after the load finishes. Text typed earlier is not lost,
 * because onLoaded applies whatever the box holds at that moment.
 */
package com.zaldavex.jfla.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.adapter.CariMp3Adapter;
import com.zaldavex.jfla.item.Mp3Player;

import org.json.JSONObject;

import java.util.List;

/**
 * Search screen: the playlist filtered by the typed text; a result opens ActivityPlayCari.
 */
public class CariActivity extends AppCompatActivity {
    /**
     * Stays null until the catalogue arrives, which is why the text watcher checks it first.
     */
    private CariMp3Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cari);
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final EditText cari = findViewById(R.id.cari);

        Katalog.load(this, "https://songs.example/playlist.json", null, new Katalog.Listener() {
            @Override
            public void onLoaded(JSONObject json, List<Mp3Player> mp3List) {
                adapter = new CariMp3Adapter(mp3List, CariActivity.this);
                recyclerView.setAdapter(adapter);
                // Applies the current text at once, covering anything typed while the watcher
                // still had no adapter to filter.
                adapter.getFilter().filter(cari.getText());
            }
        });
        cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on a worker thread and publishes later, so the row count can
                // briefly lag behind the text.
                if (adapter != null) adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
