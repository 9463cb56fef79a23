package com.zaldavex.jfla.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.jfla.R;
import com.zaldavex.jfla.ui.MainActivity;
import com.zaldavex.jfla.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (mvn -B test -Dtest=Start): launches SplashActivity under Robolectric on the host
 * stand-in, follows it to the main screen, prints the texts shown and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Host.setUp();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = shadowOf(splash).getNextStartedActivity();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        View screen = activity.getWindow().getDecorView();
        System.out.println("coins: " + SplashActivity.koin);
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
