/*
 * Draws a row of round indicator dots, one ImageView per dot, where the dot at index dotsDefault
 * is tinted dark grey and the rest light grey. Count, size and end margin come from the DotsView
 * styleable when the view is inflated, and setNumberDots rebuilds the row for a new count.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed

@StabilityInferred(parameters = 0)
class DotsView : LinearLayout {

    /**
     * Index of the highlighted dot; a change shows only on the next renderDots.
     */
    internal var dotsDefault = 0
    /**
     * Fallbacks kept when the matching attribute is absent.
     */
    private var dotWidth: Int = SpacingConstants.defaultSpacing.value.toInt()
    private var dotHeight: Int = SpacingConstants.defaultSpacing.value.toInt()
    private var dotMarginEnd: Int = SpacingConstants.defaultSpacing.value.toInt()
    internal var dotCount: Int = 0

    constructor(context: Context?, attrs: AttributeSet?) :
            super(context, attrs) {
        val typedArray = this.context.obtainStyledAttributes(
            attrs, R.styleable.DotsView, 0, 0
        )

        // Attributes are read by position: count, width, height, then end margin. A missing count
        // gives 0, so no dots.
        dotCount = typedArray.getInt(0, 0)
        dotWidth = typedArray.getDimensionPixelSize(
            1,
            dotWidth
        )
        dotHeight = typedArray.getDimensionPixelSize(
            2,
            dotHeight
        )
        dotMarginEnd = typedArray.getDimensionPixelSize(
            3,
            dotMarginEnd
        )

        typedArray.recycle()
        renderDots(dotCount)
    }

    fun renderDots(numberOfDots: Int) {
        // Clears the old dots first, so each call rebuilds rather than appends; a count of 0 or
        // less leaves the row empty.
        this.removeAllViews()
        for (it in 0 until numberOfDots) {
            val dot = ImageView(this.context).apply {
                // The tag holds the dot's index, which also feeds its indexed content description.
                tag = it
                gravity = Gravity.CENTER_VERTICAL
                background = ContextCompat.getDrawable(context, R.drawable.ic_notification_circle)
                scaleType = ImageView.ScaleType.FIT_XY
                // With dotsDefault 0 and three dots, dot 0 is dark and dots 1 and 2 are light.
                backgroundTintList = if (it == dotsDefault) {
                    ContextCompat.getColorStateList(context, R.color.tda_dark_grey)
                } else {
                    ContextCompat.getColorStateList(context, R.color.tui_grey_25)
                }
                layoutParams = LayoutParams(dotWidth, dotHeight).apply {
                    marginEnd = dotMarginEnd
                }
                setContentDescriptionIndexed(R.string.trip_dashboard_onboarding_tracking_dot, it)
            }
            addView(dot)
        }
    }

    fun setNumberDots(dots: Int) {
        // Keeps dotCount in step with the dots actually drawn.
        dotCount = dots
        renderDots(numberOfDots = dots)
    }
}
