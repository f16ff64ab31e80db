package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.valraren.tda.R

/**
 * An image view that adapt its size to its aspect ratio;
 * it will increase its size (width or height) depending on the dominantMeasurement in order to keep
 * aspect ratio.
 *
 * usage: set aspectRatio as a float value which is picture size. The dominantMeasurement can be
 * either width or height, whichever you want to increase in order to keep aspect ratio.
 */
class AspectRatioImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    companion object {
        private const val DOMINANT_MEASUREMENT_WIDTH = 0
        private const val DOMINANT_MEASUREMENT_HEIGHT = 1
    }

    var aspectRatio: Float = 1f
        set(value) {
            field = value
            requestLayout()
        }

    var dominantMeasurement: Int = DOMINANT_MEASUREMENT_WIDTH
        set(value) {
            // Only 0 or 1 is accepted. Values from XML pass through this setter too, so a bad
            // attribute throws during construction.
            if (value != DOMINANT_MEASUREMENT_WIDTH && value != DOMINANT_MEASUREMENT_HEIGHT) {
                throw IllegalArgumentException("Invalid measurement type.")
            }
            field = value
            requestLayout()
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView).also {
            // Styleable indices 0 and 1 are ratio and mode; the default ratio of 1 gives a square.
            aspectRatio = it.getFloat(0, 1f)
            dominantMeasurement = it.getInt(1, DOMINANT_MEASUREMENT_WIDTH)
            it.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width: Int
        val height: Int

        // Width mode: height = width * aspectRatio, e.g. 300 * 0.5 = 150. Height mode: width =
        // height * aspectRatio. Fractions are truncated by toInt.
        if (dominantMeasurement == 0) {
            width = measuredWidth
            height = (width * aspectRatio).toInt()
        } else if (dominantMeasurement == 1) {
            height = measuredHeight
            width = (height * aspectRatio).toInt()
        } else {
            // Unreachable while the setter rejects every value other than 0 and 1.
            error("Unknown measurement with ID $dominantMeasurement")
        }

        setMeasuredDimension(width, height)
    }
}
