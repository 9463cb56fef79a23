package com.zaldavex.jfla.config;

/**
 * Player modes shared by every player screen.
 */
public class Utilities {
    /**
     * Static and never saved, so both modes reset when the process restarts.
     */
    public static boolean isShuffle = false;
    // 0 off, 1 repeat all, 2 repeat the current song
    public static int repeatMode = 0;
}
