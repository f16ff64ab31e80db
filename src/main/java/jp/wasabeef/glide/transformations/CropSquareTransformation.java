/*
 * Glide bitmap transformation that passes the source to TransformationUtils.b with a square target
 * whose side is the larger of the requested width and height. That side is stored in the size
 * field during transform, and the disk cache key, equality, hash and toString all read it.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CropSquareTransformation extends BitmapTransformation {

    private static final String ID =
            "jp.wasabeef.glide.transformations.CropSquareTransformation.1";

    /**
     * Zero until transform runs, then the last computed side: a 300 by 200 request sets it to 300.
     */
    public int size;

    @Override
    public final Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                  @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        size = Math.max(outWidth, outHeight);
        return TransformationUtils.b(pool,
                toTransform,
                size,
                size
        );
    }


    @Override public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is the ID followed by the side, so crops of different sides cache
        // separately.
        messageDigest.update((ID + size).getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CropSquareTransformation && ((CropSquareTransformation) o).size == size;
    }

    @Override
    public final int hashCode() {
        // With size 300 this gives -789843280 + 3000 = -789840280.
        return -789843280 + size * 10;
    }

    @Override
    public final String toString() {
        return "CropSquareTransformation(size=" + size + ")";
    }
}
