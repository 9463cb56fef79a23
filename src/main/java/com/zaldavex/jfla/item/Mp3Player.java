package com.zaldavex.jfla.item;

/**
 * One catalogue entry ("Mainkan"). viewType is the entry's "no": 0 a song row, 1 an ad slot.
 * Two entries are equal when their ids are.
 */
public class Mp3Player {
    private int viewType;
    private String id, nama, judul, url_mp3, lirik;

    public Mp3Player(int viewType, String id, String nama, String judul, String url_mp3, String lirik) {
        this.viewType = viewType;
        this.id = id;
        this.nama = nama;
        this.judul = judul;
        this.url_mp3 = url_mp3;
        this.lirik = lirik;
    }

    public int getViewType() {
        return viewType;
    }

    public String getId() {
        return id;
    }

    public String getNama() {
        return nama;
    }

    public String getJudul() {
        return judul;
    }

    public String getUrl_mp3() {
        return url_mp3;
    }

    public String getLirik() {
        return lirik;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id counts, so a favourite parsed back by Gson matches the freshly loaded song
        // even if its title changed. A null id throws here.
        return o instanceof Mp3Player && id.equals(((Mp3Player) o).id);
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals.
        return id.hashCode();
    }
}
