package com.zaldavex.jfla.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: loads the coin balance, then opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {
    // Coin balance, saved as "koin" in "Mykoin"; every play start costs one.
    public static int koin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 when nothing has been saved yet. It is read before the main screen opens, so the row
        // cap sees the balance.
        koin = getSharedPreferences("Mykoin", Context.MODE_PRIVATE).getInt("koin", 0);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here means back from the main screen leaves the app instead of returning to
        // this screen.
        finish();
    }
}
