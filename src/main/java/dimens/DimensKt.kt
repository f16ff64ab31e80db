package dimens

import android.content.res.Resources

/**
 * Converts a length in pixels to density-independent pixels with the system display density,
 * rounding down: 90 px at density 3.0 gives 30.
 */
fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()
