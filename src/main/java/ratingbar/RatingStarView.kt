/*
 * Lays out a text label beside a star built from two overlapping 24dp images: a filled layer
 * clipped from the start and an empty layer clipped from the end. Once the drawable setters have
 * installed ClipDrawable copies, each image's level (0 to 10000) sets how much of that layer
 * shows. resetLevels shows an empty star, and setPartialFilled splits the levels between the two
 * layers.
 */
package ratingbar

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valraren.utils.RecyclerViewUtils

/**
 * Star to be used in the [ScaleRatingBar]
 */
public class RatingStarView(
    context: Context,
    height: Int,
    public var layoutWeight: Float,
    textView: TextView,
) : LinearLayout(context) {

    public var textView: TextView? = textView
    public var filledImage: ImageView? = null
    public var emptyImage: ImageView? = null
    public val starsLayout: RelativeLayout = RelativeLayout(context)
    public var layoutHeight: Int = height

    init {
        // Zero width with the given weight lets the parent share width by weight, and a height of
        // 0 is read as wrap content.
        layoutParams = LayoutParams(0, if (layoutHeight == 0) ViewGroup.LayoutParams.WRAP_CONTENT else layoutHeight, layoutWeight)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(textView)
        starsLayout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT)

        // The 8dp start padding keeps the star apart from the label.
        starsLayout.setPadding(RecyclerViewUtils.dpToPx(context, 8f), 0, 0, 0)
        val iconSize = RecyclerViewUtils.dpToPx(context, 24f)
        val params = ViewGroup.LayoutParams(iconSize, iconSize)

        filledImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        // Neither image gets RelativeLayout position rules, so both sit at the same corner and
        // overlap; the empty image, added second, draws above the filled one.
        starsLayout.addView(filledImage, params)

        emptyImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        starsLayout.addView(emptyImage, params)

        addView(starsLayout)
        resetLevels()
    }

    public fun resetLevels() {
        filledImage?.setImageLevel(ZERO_LEVEL)
        emptyImage?.setImageLevel(MAX_LEVEL)
    }

    public fun setEmptyDrawable(drawable: Drawable) {
        // A drawable without a constant state cannot be copied, so the call returns and the
        // current image stays.
        if (drawable.constantState == null) {
            return
        }
        // END gravity with HORIZONTAL clipping keeps the right part visible, so a falling level
        // uncovers the empty star from the right.
        val clippedEmpty =
            ClipDrawable(drawable.constantState!!.newDrawable(), Gravity.END, ClipDrawable.HORIZONTAL)

        emptyImage?.setImageDrawable(clippedEmpty)
    }

    public fun setFilledDrawable(drawable: Drawable) {
        if (drawable.constantState == null) {
            return
        }
        val clippedFilled =
            ClipDrawable(drawable.constantState!!.newDrawable(), Gravity.START, ClipDrawable.HORIZONTAL)

        filledImage!!.setImageDrawable(clippedFilled)
    }

    /**
     * Sets the [ClipDrawable] to the proper level depending on the how much of the star should be filled
     *
     * @param fillPercent A float (0f-1f) that represents the amount of this star that should be filled
     */
    public fun setPartialFilled(fillPercent: Float) {
        // Only the fractional part counts: a fillPercent of about 2.4 gives 0.4 and level 4000, so
        // the filled layer shows 4000 and the empty layer 6000.
        var filledPercent = (MAX_LEVEL * (fillPercent % 1)).toInt()
        // Whole values such as 3.0 give 0 and become MAX_LEVEL, drawing the star completely full.
        if (filledPercent == 0) {
            filledPercent = MAX_LEVEL
        }

        filledImage?.setImageLevel(filledPercent)
        emptyImage?.setImageLevel(MAX_LEVEL - filledPercent)
    }

    /**
     * The description goes to the star container rather than to this row.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        starsLayout.contentDescription = contentDescription
    }

    public companion object {
        private const val MAX_LEVEL = 10000
        private const val ZERO_LEVEL = 0
    }
}
