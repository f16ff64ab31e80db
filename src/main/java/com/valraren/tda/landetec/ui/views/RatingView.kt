/*
 * Custom view that draws a background drawable onto its canvas. It measures to zero width and to
 * the height from its spec. setRating checks its input and requests a redraw.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RatingView : View {

    private lateinit var bgDrawable: Drawable

    /**
     * Private, so instances can only be created from inside the class or its companion.
     */
    private constructor(context: Context) : super(context)

    // The measured width is always zero; only the height follows the spec.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(
        MeasureSpec.getSize(heightMeasureSpec) * 0 + 0,
        MeasureSpec.getSize(heightMeasureSpec)
    )

    /**
     * A negative rating throws IllegalArgumentException; a rating of zero or more only schedules a
     * redraw through invalidate.
     */
    fun setRating(rating: Double) {
        if (rating < 0) {
            throw IllegalArgumentException("wrong rating")
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        bgDrawable.draw(canvas)
    }

    companion object
}
