package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.components.excursions.views.CircleBulletSpan
import com.valraren.tda.landetec.extensions.setSpannedOrHide

/**
 * A text view shown as an item of a bulleted list.
 */
class BulletListItem : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Styles this item as a bullet point showing [textToSet]; see the companion function.
     */
    fun applyBulletStyle(textToSet: CharSequence) = Companion.applyBulletStyle(this, textToSet)

    companion object {
        /**
         * Make the target item a bullet point by applying a bullet span with a generated view
         * ID and a list style.
         *
         * @param item
         *          The target for the styling
         * @param textToSet
         *          The content to place in the text view.
         */
        @JvmStatic
        fun applyBulletStyle(item: BulletListItem, textToSet: CharSequence) {
            val bulletColour = ContextCompat.getColor(item.context, R.color.tda_dark_grey)
            // Every call assigns a fresh generated id, replacing any id set in XML.
            item.id = View.generateViewId()

            val bulletText = SpannableString(textToSet)
            val pixelDensity = item.context.resources.displayMetrics.density
            // Sizes are in dp and converted to pixels: at density 2.0 the bullet width is 32px and
            // the left margin 5px.
            val width = pixelDensity * 16
            val leftMargin = pixelDensity * 2.5f
            // The span covers the whole text. Exclusive bounds keep text inserted at either edge
            // outside it.
            bulletText.setSpan(
                CircleBulletSpan(
                    width,
                    bulletColour,
                    false,
                    leftMargin
                ),
                0,
                bulletText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            item.setTextAppearance(R.style.ListHeaderSubtitle)
            item.setSpannedOrHide(bulletText)
            // A 1.2 multiplier adds 20% spacing on top of the text appearance set above.
            item.setLineSpacing(0f, 1.2f)

        }
    }
}
