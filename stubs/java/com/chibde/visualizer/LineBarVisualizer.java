// Stand-in for the chibde audio visualizer library: a view that draws `density` bars in `color` from the
// waveform of an android.media.audiofx.Visualizer on the given audio session.
// Used because the real library can't be had here.
package com.chibde.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

public class LineBarVisualizer extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 50;
    private Visualizer visualizer;
    private byte[] bytes;

    public LineBarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(1, density);
        invalidate();
    }

    public void setPlayer(int audioSessionId) {
        release();
        visualizer = new Visualizer(audioSessionId);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                bytes = waveform;
                invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bytes == null || bytes.length == 0) {
            return;
        }
        float slot = getWidth() / (float) density;
        for (int i = 0; i < density; i++) {
            // Waveform samples are unsigned 8-bit, centred on 128.
            int amplitude = Math.abs((bytes[i * bytes.length / density] & 0xFF) - 128);
            float barHeight = getHeight() * amplitude / 128f;
            float left = i * slot;
            canvas.drawRect(left, getHeight() - barHeight, left + slot * 0.7f, getHeight(), paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    private void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }
}
