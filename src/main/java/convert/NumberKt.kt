package convert

import android.content.res.Resources
import android.os.Parcel
import androidx.compose.ui.unit.Dp

/**
 * Null-safe number helpers: a missing value counts as zero (or the stated default).
 */
fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

fun Int?.nullSafe(): Int = this ?: 0

fun Int?.countOf(): Int = this ?: 0

fun Int?.ofNullInt(): Int = this ?: 0

fun Long?.ofNull(): Long = this ?: 0L

fun Int?.orMinusOne(): Int = this ?: -1

/** A missing view type falls back to 0, the default type. */
fun Int?.orDefault(): Int = this ?: 0

/** A missing or negative index becomes 0. */
fun Int?.toPositiveOrDefault(): Int = if (this == null || this < 0) 0 else this

/** An unset order sorts last. */
fun Int?.toOrder(): Int = this ?: Int.MAX_VALUE

fun String?.toIntOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0

fun String?.toOptionalInt(): Int? = this?.trim()?.toIntOrNull()

fun toIntValue(value: Boolean?): Int = if (value == true) 1 else 0

fun toIntValue(value: Int?): Int = value ?: 0

fun toIntValue(value: Enum<*>?): Int = value?.ordinal ?: -1

/** Density-independent pixels to pixels, by the system display density. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Int.toPixels(): Int = dpToPx()

fun Int?.toFloat(): Float = this?.toFloat() ?: 0f

val Int.dp: Dp get() = Dp(this.toFloat())

fun Parcel.readBooleanCompat(): Boolean = readByte() != 0.toByte()

fun Parcel.readBooleanByte(): Boolean = readByte() != 0.toByte()

fun Parcel.readParcelBoolean(): Boolean = readByte() != 0.toByte()

fun Parcel.readByteAsBoolean(): Boolean = readByte() != 0.toByte()

fun Parcel.readBooleanValue(): Boolean = readByte() != 0.toByte()

fun Dp.toFloat(): Float = value
