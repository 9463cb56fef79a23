package com.zaldavex.jfla.item;

/**
 * One artist of the catalogue ("Kategori"): name and picture.
 */
public class Categori {
    private String nama, gambar;

    public Categori(String nama, String gambar) {
        this.nama = nama;
        this.gambar = gambar;
    }

    public String getNama() {
        return nama;
    }

    public String getGambar() {
        return gambar;
    }
}
