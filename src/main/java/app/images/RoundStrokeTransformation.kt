/*
 * Glide transformation that crops an image to its centered square, the side being the shorter
 * edge, and draws a circular outline over it.
 */
package app.images

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.min

internal class RoundStrokeTransformation: BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // For a 300x200 bitmap, size is 200 and the crop starts at x=50, y=0.
        val size = min(toTransform.width, toTransform.height)
        val userImage = Bitmap.createBitmap(
            toTransform,
            (toTransform.width - size) / 2,
            (toTransform.height - size) / 2,
            size,
            size
        )
        val output = pool.get(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply {
            strokeWidth = outlineStrokeWidth
            style = Paint.Style.STROKE
            color = outlineColor
        }
        val canvas = Canvas(output)
        canvas.drawBitmap(userImage, 0f, 0f, null)
        // The radius is half the side minus offset. For a 200 px image that gives 95, so the 10 px
        // stroke's outer edge reaches 100, the image border.
        canvas.drawCircle(
            size / 2f,
            size / 2f,
            size / 2f - offset,
            paint
        )
        return output
    }

    /**
     * Every instance writes the same bytes, so all instances share one disk cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) =
        messageDigest.update(idBytes)

    private companion object {
        private val idBytes = "com.valraren.tda.core.images.transformations.RoundStrokeTransformation1"
            .toByteArray(Key.CHARSET)

        private var outlineStrokeWidth = 10f
        private var outlineColor: Int = -0x1
        private var offset: Int = 5
    }
}
