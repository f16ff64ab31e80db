/*
 * Extends HandlerRatingView so that setting a rating schedules a PartialStarAnimationRunnable for
 * each star at or below the rounded-up rating and resets the stars above it. Runnables go to a
 * main-looper handler, created on first use, under runnableToken. That token lets the next
 * setRating cancel any runnables still pending before it posts new ones.
 */
package com.valraren.tda.components.search.filters.utils.customratingbar

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.math.ceil
import ratingbar.HandlerRatingView
import ratingbar.PartialStarAnimationRunnable

@StabilityInferred(parameters = 0)
class ScaleRatingBar(
    context: Context, attrs: AttributeSet?
) : HandlerRatingView(context, attrs) {

    private val delayMillis = 15L
    override fun setRating(rating: Float) {
        super.setRating(rating)
        if (runnable != null) {
            handler?.removeCallbacksAndMessages(runnableToken)
        }
        // Each star's tag must be an Int index, or the cast throws; with rating 2.3 the ceiling is
        // 3.0, so stars tagged above 3 reset and stars tagged 3 or below get a runnable 15 ms
        // later.
        stars.forEach { star ->
            val starIndex = star.tag as Int
            val ceilValue = ceil(rating.toDouble())
            if (starIndex > ceilValue) {
                star.resetLevels()
            } else PartialStarAnimationRunnable(
                starIndex,
                ceilValue,
                star,
                rating,
                this@ScaleRatingBar
            ).also {
                val delayMillis: Long = delayMillis
                if (handler == null) {
                    handler = Handler(Looper.getMainLooper())
                }
                handler?.postAtTime(
                    it, runnableToken,
                    SystemClock.uptimeMillis() + delayMillis
                )
            }
        }
    }
}
