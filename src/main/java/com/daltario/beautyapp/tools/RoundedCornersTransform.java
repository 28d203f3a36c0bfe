/*
 * Picasso transformation. transform draws the source through a clamped BitmapShader into a
 * same-size ARGB_8888 bitmap, as a rounded rectangle over a background colour. key names that
 * result in Picasso's cache.
 */
package com.daltario.beautyapp.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that rounds the picture's corners by radius px; the cut-off corners
 * take the given colour (0: transparent).
 */
public class RoundedCornersTransform implements Transformation {
    private final int radius, color;

    public RoundedCornersTransform(int radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Fills the whole bitmap first; only the corners outside the rounded rectangle keep this
        // colour.
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // The source is recycled here because a new bitmap is returned in its place.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Includes both settings, so results for, say, radius 20 and radius 30 are cached apart.
        return "rounded_corners(radius=" + radius + ", color=" + color + ")";
    }
}
