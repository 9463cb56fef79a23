/*
 * Fetches a catalogue URL with Volley and parses its "Mainkan" array into Mp3Player entries,
 * optionally keeping a single artist's. It sorts them by id in descending order and hands the
 * parsed object and the list to the listener. Failures end quietly: a network error runs an empty
 * handler, and a parse error is only printed, so the listener is never called and the screen stays
 * empty.
 */
package com.zaldavex.jfla.ui;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zaldavex.jfla.item.Mp3Player;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads a catalogue file for the list screens the way the player screens' loadUrlData do: the
 * "Mainkan" entries (only the artist's when artis is not null) sorted by id in descending order,
 * so that a row's position is the same song in the player.
 */
public class Katalog {
    public interface Listener {
        /**
         * Receives the whole parsed object, so callers can read other arrays such as "Kategori". A
         * JSONException thrown here is caught by load.
         */
        void onLoaded(JSONObject json, List<Mp3Player> mp3List) throws JSONException;
    }

    /**
     * Passing null for artis keeps every entry, including those whose "no" marks an ad slot.
     */
    public static void load(Context context, String url, final String artis, final Listener listener) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray ja = jsonObject.getJSONArray("Mainkan");
                            List<Mp3Player> mp3List = new ArrayList<>();
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject jo = ja.getJSONObject(i);
                                // getString throws when nama_aut is missing, which aborts the
                                // whole load, not just that entry.
                                if (artis == null || jo.getString("nama_aut").equals(artis)) {
                                    mp3List.add(new Mp3Player(
                                            jo.getInt("no"),
                                            jo.getString("idmp3"),
                                            jo.getString("nama_aut"),
                                            jo.getString("Judul"),
                                            jo.getString("url_mp3"),
                                            jo.getString("lirik")
                                    ));
                                }
                            }
                            // Sorting after filtering gives both the list screens and the player
                            // screens the same order for the same file.
                            Collections.sort(mp3List, new Comparator<Mp3Player>() {
                                @Override
                                public int compare(Mp3Player m1, Mp3Player m2) {
                                    // The ids are compared as strings, not numbers. For example,
                                    // "9" sorts before "10" in this descending order because '9'
                                    // is greater than '1'.
                                    return m2.getId().compareTo(m1.getId());
                                }
                            });
                            // The listener is called inside the try, so a JSONException it throws
                            // is caught and printed like a parse error.
                            listener.onLoaded(jsonObject, mp3List);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        // Each call creates a new request queue, and the response is delivered on the main thread.
        Volley.newRequestQueue(context).add(stringRequest);
    }
}
