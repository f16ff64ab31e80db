/*
 * An image view that tints its icon with a state-based colour list read from XML attributes,
 * falling back to brand colours. setupAttributes fills colorStateList, the enabled flag and the
 * image from the styled attributes. setTint then applies that list or removes the tint.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.StateSet
import androidx.core.content.ContextCompat
import annotations.InjectConstructor
import com.valraren.tda.R
import com.valraren.utils.ColorUtils

class TintedIconImageView : TintedImageView {
    @InjectConstructor
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    @InjectConstructor
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun setupAttributes(context: Context, attrs: AttributeSet) {
        // SRC_IN keeps the icon's alpha shape and replaces its colours with the tint.
        colorTintMode = PorterDuff.Mode.SRC_IN
        val a: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.TintedIconImageView, 0, 0)
        // A full colour state list at index 2 takes precedence, and the single colours below are
        // read only when it is absent.
        val tintColors: ColorStateList? = a.getColorStateList(2)

        // A ColorStateList uses the first state that matches, so WILD_CARD must stay last as the
        // default. Colours pair by position: disabled from index 4, pressed from 5, focused from 6
        // and default from 3, with pressed and focused both defaulting to brand_primary_focused.
        colorStateList = tintColors ?: ColorUtils.ColorStateListBuilder
                .create(arrayOf(
                        TintedImageView.DISABLED_STATE,
                        TintedImageView.PRESSED_STATE,
                        TintedImageView.FOCUSED_STATE,
                        StateSet.WILD_CARD
                )).setColors(
                        a.getColor(
                                4,
                                ContextCompat.getColor(this.context, R.color.brand_primary_disabled)
                        ),
                        a.getColor(
                                5,
                                ContextCompat.getColor(this.context, R.color.brand_primary_focused)
                        ),
                        a.getColor(
                                6,
                                ContextCompat.getColor(this.context, R.color.brand_primary_focused)
                        ),
                        a.getColor(
                                3,
                                ContextCompat.getColor(this.context, R.color.brand_primary)
                        )
                ).build()

        // Enabled unless the attribute says otherwise.
        isEnabled = a.getBoolean(0, true)

        // -1 marks a missing attribute: the image at index 7 wins, then index 1, then
        // ic_arrow_right.
        val imageRes = a.getResourceId(7, -1)
        setImageResource(
            if (imageRes != -1) {
                imageRes
            } else {
                a.getResourceId(1, R.drawable.ic_arrow_right)
            }
        )

        a.recycle()
    }

    /**
     * true applies the list built in setupAttributes; false clears the tint so the icon shows its
     * own colours.
     */
    fun setTint(tint: Boolean) {
        colorTintList = if (tint) {
            colorStateList
        } else {
            null
        }
    }
}
