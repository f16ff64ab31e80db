package convert

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * Static null-safe conversions for callers that prefer NumberUtils.x(value) to the extensions.
 */
object NumberUtils {

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun orZero(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun orZero(value: Float?): Float = value ?: 0f

    @JvmStatic
    fun orZero(value: Double?): Double = value ?: 0.0

    /** A missing position becomes RecyclerView.NO_POSITION (-1). */
    @JvmStatic
    fun orDefault(value: Int?): Int = value ?: -1

    @JvmStatic
    fun intOrZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun longOrZero(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun toInt(value: Int?): Int = value ?: 0

    @JvmStatic
    fun toInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun toIntOrZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun toIntOrZero(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun toLongOrZero(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun toLongOrZero(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L

    @JvmStatic
    fun toStringOrEmpty(value: Any?): String = value?.toString().orEmpty()

    @JvmStatic
    fun reviewCountOrZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun reviewCountOrZero(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    /** Formats a review score with one decimal; a missing score gives an empty string. */
    @JvmStatic
    fun formatReviewValue(value: Number?): String =
        value?.let { String.format(java.util.Locale.getDefault(), "%.1f", it.toDouble()) }.orEmpty()

    @JvmStatic
    fun formatReviewValue(value: String?): String =
        value?.toDoubleOrNull()?.let { formatReviewValue(it) } ?: value.orEmpty()

    /** A missing HTTP status is reported as 0 ("no response"). */
    @JvmStatic
    fun toStatusCode(value: Int?): Int = value ?: 0

    @JvmStatic
    fun toId(value: Int): Long = value.toLong()

    /** A negative index (nothing selected) becomes the first entry. */
    @JvmStatic
    fun convertIndex(index: Int): Int = if (index < 0) 0 else index

    @JvmStatic
    fun valueOf(value: Int): Int = value

    @JvmStatic
    fun toFloat(value: Int): Float = value.toFloat()

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Decodes a drawable resource (bitmap or vector) into a bitmap. */
    @JvmStatic
    fun decodeBitmap(resId: Int, resources: Resources): Bitmap? =
        BitmapFactory.decodeResource(resources, resId)
            ?: ResourcesCompat.getDrawable(resources, resId, null)?.toBitmap()
}
