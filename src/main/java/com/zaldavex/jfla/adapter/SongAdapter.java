/*
 * Base for the three song lists. Subclasses supply the rows through mp3List() and the player
 * screen class through the constructor. This class inflates the rows, marks stored favourites with
 * a filled heart and starts the player with the clicked position. That position indexes mp3List()
 * as it stood at bind time, so the player must use the same list in the same order.
 */
package com.zaldavex.jfla.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.config.SharedPreference;
import com.zaldavex.jfla.item.Mp3Player;

import java.util.List;

/**
 * Song rows (mp3_list: artist, title, heart) of the search, artist and favourites screens. A
 * click opens the screen's player with the row's position in mp3List().
 */
public abstract class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {
    protected Context context;
    /**
     * The activity class each row click starts; each subclass passes its own player screen.
     */
    private Class<?> player;
    SharedPreference sharedPreference = new SharedPreference();

    SongAdapter(Context context, Class<?> player) {
        this.context = context;
        this.player = player;
    }

    /**
     * Read on every bind and count. It may be null, which getItemCount treats as zero rows.
     */
    abstract List<Mp3Player> mp3List();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mp3_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Mp3Player myMp3 = mp3List().get(position);
        holder.nama_mp3.setText(myMp3.getNama());
        holder.judul_mp3.setText(myMp3.getJudul());
        // Favourites are read from storage for each bound row, so a heart changed elsewhere shows
        // once the row is bound again.
        List<Mp3Player> favorites = sharedPreference.getFavorites(context);
        // contains relies on Mp3Player.equals, which compares ids only, so a stored copy matches
        // the loaded song. A null result means nothing has been stored yet, and the heart is drawn
        // empty.
        holder.favoriteImg.setBackgroundResource(favorites != null && favorites.contains(myMp3)
                ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_favorite_border_black2_24dp);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the bind-time index. For example, the second row of a
                // filtered search sends 1, an index into the filtered results and not into the
                // whole playlist.
                context.startActivity(new Intent(context, player).putExtra("position", position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mp3List() == null ? 0 : mp3List().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nama_mp3, judul_mp3;
        ImageView favoriteImg;

        ViewHolder(View itemView) {
            super(itemView);
            nama_mp3 = itemView.findViewById(R.id.nama);
            judul_mp3 = itemView.findViewById(R.id.judulmp3);
            favoriteImg = itemView.findViewById(R.id.fav);
        }
    }
}
