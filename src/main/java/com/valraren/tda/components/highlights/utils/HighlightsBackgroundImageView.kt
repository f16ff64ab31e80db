package com.valraren.tda.components.highlights.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The still background of the highlights screen: the destination's picture, blurred, between a
 * dark gradient at the top and one at the bottom that keep the texts over it readable. All three
 * layers stay hidden until a picture is shown.
 */
class HighlightsBackgroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The views this background is made of. */
    class Binding(
        val highlightsBackgroundBlurredImage: ImageView,
        val highlightsBackgroundGradientTop: View,
        val highlightsBackgroundGradientBottom: View,
    )

    val binding: Binding

    init {
        val blurredImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = GONE
        }
        val gradientTop = gradient(GradientDrawable.Orientation.TOP_BOTTOM)
        val gradientBottom = gradient(GradientDrawable.Orientation.BOTTOM_TOP)
        val gradientHeight = (GRADIENT_HEIGHT_DP * resources.displayMetrics.density).toInt()
        addView(blurredImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(gradientTop, LayoutParams(LayoutParams.MATCH_PARENT, gradientHeight, Gravity.TOP))
        addView(gradientBottom, LayoutParams(LayoutParams.MATCH_PARENT, gradientHeight, Gravity.BOTTOM))
        binding = Binding(blurredImage, gradientTop, gradientBottom)
    }

    private fun gradient(orientation: GradientDrawable.Orientation) = View(context).apply {
        background = GradientDrawable(orientation, intArrayOf(SHADE, Color.TRANSPARENT))
        visibility = GONE
    }

    private companion object {
        const val GRADIENT_HEIGHT_DP = 200
        val SHADE = Color.argb(0x99, 0, 0, 0)
    }
}
