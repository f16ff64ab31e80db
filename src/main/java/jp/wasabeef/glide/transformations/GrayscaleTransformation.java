/*
 * Glide transformation that redraws the source into a same-sized bitmap taken from the pool,
 * through a colour filter with zero saturation, yielding a grey copy. It takes no parameters, so
 * every instance is equal, shares one hash and writes the same cache key.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class GrayscaleTransformation extends BitmapTransformation {

    private static final String ID =
            "jp.wasabeef.glide.transformations.GrayscaleTransformation.1";

    @Override
    public final Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                  @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Keeps the source config so the output matches its pixel format; ARGB_8888 is used when
        // getConfig returns null.
        Bitmap bitmap = pool.d(toTransform.getWidth(), toTransform.getHeight(),
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        // Matching densities keeps Canvas from rescaling the source when it is drawn at 0,0.
        bitmap.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(bitmap);
        ColorMatrix saturation = new ColorMatrix();
        // Saturation 0 makes the matrix map each pixel's red, green and blue to one weighted
        // luminance value while alpha passes through.
        saturation.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return bitmap;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key holds only the ID, so cached output is shared by all instances whatever size was
        // requested.
        messageDigest.update(ID.getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof GrayscaleTransformation;
    }

    @Override
    public final int hashCode() {
        return -1580689316;
    }

    @Override
    public final String toString() {
        return "GrayscaleTransformation()";
    }
}
