/*
 * Replaces a text range with the same text drawn through a gradient shader. getSize measures the
 * range and stores its width in size, and draw uses that as the end of the horizontal gradient, so
 * the span must be measured before it is drawn.
 */
package com.zennomex.baselibrary.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws its text with a two-colour linear gradient, left to right when horizontal is true,
 * otherwise top to bottom.
 */
public class LinearGradientFontSpan extends ReplacementSpan {

    private final int startColor;
    private final int endColor;
    private final boolean horizontal;
    private int size;

    public LinearGradientFontSpan(int startColor, int endColor, boolean horizontal) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.horizontal = horizontal;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Stored for draw; measuring another range with the same span object overwrites it.
        size = (int) paint.measureText(text, start, end);
        if (fm != null) {
            // Copying the paint's font metrics keeps the line height the same as for text that is
            // not replaced.
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return size;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        LinearGradient gradient = horizontal
                ? new LinearGradient(x, 0, x + size, 0, startColor, endColor, Shader.TileMode.CLAMP)
                : new LinearGradient(0, top, 0, bottom, startColor, endColor, Shader.TileMode.CLAMP);
        Shader old = paint.getShader();
        paint.setShader(gradient);
        canvas.drawText(text, start, end, x, y, paint);
        // The paint is shared with the rest of the text, so the previous shader is put back.
        paint.setShader(old);
    }
}
