/*
 * Main screen. It loads the whole catalogue into an Mp3Adapter and offers three buttons that open
 * search, artists and favourites. Each of those screens loads its own data, and onResume refreshes
 * the list so changes made in other screens show up.
 */
package com.zaldavex.jfla.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.adapter.Mp3Adapter;
import com.zaldavex.jfla.item.Mp3Player;

import org.json.JSONObject;

import java.util.List;

/**
 * Main screen: the catalogue, and the ways to search, artists and favourites.
 */
public class MainActivity extends AppCompatActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The buttons are wired before the load finishes, so they work even while the list is
        // still empty.
        findViewById(R.id.cari).setOnClickListener(onButtonClick);
        findViewById(R.id.categori).setOnClickListener(onButtonClick);
        findViewById(R.id.favorite).setOnClickListener(onButtonClick);

        // No artist is passed, so every "Mainkan" entry reaches the adapter in descending id
        // order.
        Katalog.load(this, "https://songs.example/jfla.json", null, new Katalog.Listener() {
            @Override
            public void onLoaded(JSONObject json, List<Mp3Player> mp3List) {
                recyclerView.setAdapter(new Mp3Adapter(mp3List, MainActivity.this));
            }
        });
    }

    @Override
    protected void onResume() {
        // The adapter is null until the catalogue loads, which is why the refresh below checks it
        // first.
        super.onResume();
        // Hearts and the coin cap may have changed in a player screen.
        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * One listener serves all three buttons and tells them apart by view id; any other id does
     * nothing.
     */
    private View.OnClickListener onButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cari:
                    startActivity(new Intent(MainActivity.this, CariActivity.class));
                    break;
                case R.id.categori:
                    startActivity(new Intent(MainActivity.this, CategoriActivity.class));
                    break;
                case R.id.favorite:
                    startActivity(new Intent(MainActivity.this, FavoriteActivity.class));
                    break;
            }
        }
    };
}
