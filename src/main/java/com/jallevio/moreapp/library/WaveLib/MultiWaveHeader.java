package com.jallevio.moreapp.library.WaveLib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A header of a few sine waves that keep moving, each filled with a gradient from the start colour
 * at the top to the close colour at the bottom; the back waves are drawn fainter.
 */
public class MultiWaveHeader extends View {

    private static final int WAVES = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * The wave phase comes from time since construction rather than from a frame count, so wave
     * speed does not depend on the frame rate.
     */
    private final long startTime = SystemClock.uptimeMillis();
    private int startColor = Color.BLUE;
    private int closeColor = Color.WHITE;

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setCloseColor(int color) {
        closeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float seconds = (SystemClock.uptimeMillis() - startTime) / 1000f;
        // A new gradient each frame picks up the current height and colours.
        paint.setShader(new LinearGradient(0, 0, 0, h, startColor, closeColor, Shader.TileMode.CLAMP));
        for (int i = 0; i < WAVES; i++) {
            // Each wave has its own level, length and speed; the front one is opaque.
            path.reset();
            path.moveTo(0, h);
            // About 40 segments across the width. The step is at least 1, so a view narrower than
            // 40 px still advances one pixel at a time.
            for (int x = 0; x <= w; x += Math.max(1, w / 40)) {
                // Wave i spans 1 + 0.5i cycles across the width and moves 0.3 + 0.2i cycles a
                // second. The back wave has one cycle at 0.3 and the front one two cycles at 0.7.
                double angle = 2 * Math.PI * ((float) x / w * (1 + 0.5f * i) + seconds * (0.3f + 0.2f * i));
                // The resting levels are 30%, 45% and 60% of the height, swinging by 10% of the
                // height.
                path.lineTo(x, h * (0.3f + 0.15f * i) + (float) Math.sin(angle) * h * 0.1f);
            }
            path.lineTo(w, h);
            path.close();
            // Alphas are 85, 170 and 255. Waves drawn later sit on top and are more opaque.
            paint.setAlpha(255 * (i + 1) / WAVES);
            canvas.drawPath(path, paint);
        }
        // Asks for the next frame from inside onDraw, so the header keeps redrawing for as long as
        // it is drawn.
        postInvalidateOnAnimation();
    }
}
