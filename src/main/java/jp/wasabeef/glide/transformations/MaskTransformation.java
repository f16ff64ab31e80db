/*
 * Glide transformation that cuts the source image to the shape of a drawable resource. The mask
 * drawable is stretched over a new bitmap of the source's size, then the source is drawn on top
 * with SRC_IN, which keeps source colour only where the mask has coverage and scales its alpha by
 * the mask's alpha. The mask resource id is the only parameter and alone decides equality, hash
 * and the cache key.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class MaskTransformation extends BitmapTransformation {

    private static final String ID =
            "jp.wasabeef.glide.transformations.MaskTransformation.1";

    /**
     * One Paint shared by all instances; with SRC_IN each drawn pixel takes the coverage already
     * on the canvas, so the mask must be drawn first.
     */
    public static final Paint MASK_PAINT = new Paint();

    static {
        MASK_PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    private final int maskId;

    /**
     * @param maskId the drawable resource drawn as the mask
     */
    public MaskTransformation(int maskId) {
        this.maskId = maskId;
    }

    @Override
    public final Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                  @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // ARGB_8888 with alpha is needed because pixels outside the mask end up transparent.
        Bitmap result = pool.d(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Drawable mask = context.getDrawable(maskId);

        result.setDensity(toTransform.getDensity());

        Canvas mCanvas = new Canvas(result);
        // Bounds equal the source size, so the mask is scaled to cover the whole image whatever
        // its intrinsic size.
        mask.setBounds(0, 0, toTransform.getWidth(), toTransform.getHeight());
        mask.draw(mCanvas);
        // Order matters: drawing the source before the mask would leave SRC_IN nothing to clip
        // against.
        mCanvas.drawBitmap(toTransform, 0, 0, MASK_PAINT);
        return result;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + maskId).getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof MaskTransformation && ((MaskTransformation) o).maskId == maskId;
    }

    @Override
    public final int hashCode() {
        // For maskId 7: -1949385457 + 70 = -1949385387; large ids wrap around in int arithmetic.
        return -1949385457 + maskId * 10;
    }

    @Override
    public final String toString() {
        return "MaskTransformation(maskId=" + maskId + ")";
    }
}
