package app.images

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * The default image transformation (code 0 of ImageRequestBuilder.addTransform): a circle crop of
 * the centred square, as the avatars use.
 */
internal class DefaultTransformation : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    /**
     * Every instance transforms alike, so all of them share one cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) =
        messageDigest.update(idBytes)

    override fun equals(other: Any?): Boolean = other is DefaultTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        private const val ID = "com.valraren.tda.core.images.transformations.DefaultTransformation1"
        private val idBytes = ID.toByteArray(Key.CHARSET)
    }
}
