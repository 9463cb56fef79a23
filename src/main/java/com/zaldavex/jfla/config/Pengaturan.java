package com.zaldavex.jfla.config;

/**
 * App settings. PENGATURAN_IKLAN picks the ad network: "1" AdMob, "2" Facebook, "3" StartApp,
 * "4" AppLovin, "5" InMobi; any other value shows no ads.
 */
public class Pengaturan {
    /**
     * A String, so compare it with equals.
     */
    public static String PENGATURAN_IKLAN = "1";

    // The row-click interstitial shows on every INTERVAL+1-th click; counter counts the clicks.
    public static int INTERVAL = 3;
    /**
     * Static: the count runs on across screens and starts again at 0 with each new process.
     */
    public static int counter = 0;

    // Rows the main list shows while the coin balance is 0 or below.
    public static int itemterbuka = 5;

    public static String NATIVE_ADMOB = "admob-native";
    public static String INTERTITIAL_ADMOB = "admob-interstitial";
    public static String FAN_INTER = "fan-interstitial";
    public static String FAN_BANNER_NATIVE = "fan-native-banner";
    public static long BANNER_INMOBI = 1L;
    public static long INMOBI_INTER = 2L;
}
