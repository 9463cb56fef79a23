/*
 * Shows one row per artist, with the name and a picture loaded by Picasso. A click writes two
 * static values, the picture into gbrcat and the name into CariMp3CategoriAdapter.namaartis. It
 * then starts CariCategoriActivity, which reads the name in its onCreate to set its title and
 * filter its songs.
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

import com.squareup.picasso.Picasso;
import com.zaldavex.jfla.R;
import com.zaldavex.jfla.item.Categori;
import com.zaldavex.jfla.ui.CariCategoriActivity;

import java.util.List;

/**
 * Artist rows (picture and name). A click keeps the artist's picture in gbrcat and name in
 * CariMp3CategoriAdapter.namaartis, and opens the artist's songs.
 */
public class CategoriAdapter extends RecyclerView.Adapter<CategoriAdapter.ViewHolder> {
    /**
     * Picture of the last clicked artist. It stays null until a row is clicked and keeps its value
     * after the screen closes.
     */
    public static String gbrcat;
    private List<Categori> categoris;
    private Context context;

    public CategoriAdapter(List<Categori> categoris, Context context) {
        this.categoris = categoris;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.categori_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Categori categori = categoris.get(position);
        holder.nama.setText(categori.getNama());
        // Picasso loads in the background and replaces an earlier pending request for the same
        // ImageView, so a recycled row does not keep another artist's picture.
        Picasso.get().load(categori.getGambar()).into(holder.gambar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both statics are written before startActivity, so the opened screen sees this
                // artist and not the one chosen before.
                gbrcat = categori.getGambar();
                CariMp3CategoriAdapter.namaartis = categori.getNama();
                context.startActivity(new Intent(context, CariCategoriActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoris.size();
    }

    /**
     * Looks up the name and picture views once per inflated row, so binding does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nama;
        ImageView gambar;

        ViewHolder(View itemView) {
            super(itemView);
            nama = itemView.findViewById(R.id.nama);
            gambar = itemView.findViewById(R.id.gambar);
        }
    }
}
