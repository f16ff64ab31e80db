package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose drawable is tinted with a colour chosen by the view's state (disabled,
 * pressed, focused or any other), and repainted whenever that state changes. Subclasses read their
 * colours from XML in [setupAttributes]; tinting is on as soon as the colours are set up.
 */
open class TintedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /** How the tint colour is blended with the drawable. */
    var colorTintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
        set(value) {
            field = value
            applyTint()
        }

    /** The state colours this view was set up with, kept while tinting is off. */
    var colorStateList: ColorStateList? = null

    /** The colours applied now; null shows the drawable untinted. */
    var colorTintList: ColorStateList? = null
        set(value) {
            field = value
            applyTint()
        }

    init {
        if (attrs != null) {
            setupAttributes(context, attrs)
        }
        colorTintList = colorStateList
    }

    /**
     * Reads the view's XML attributes. The base view has none of its own, so it draws untinted
     * unless a subclass sets [colorStateList].
     */
    protected open fun setupAttributes(context: Context, attrs: AttributeSet) = Unit

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        applyTint()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        applyTint()
    }

    /** Paints the drawable with the colour of [colorTintList] for the current state. */
    private fun applyTint() {
        // Runs from the super constructor (through drawableStateChanged) before the fields exist.
        @Suppress("SENSELESS_COMPARISON")
        if (colorTintMode == null) return
        val tints = colorTintList
        if (tints == null) {
            clearColorFilter()
        } else {
            colorFilter = PorterDuffColorFilter(tints.getColorForState(drawableState, tints.defaultColor), colorTintMode)
        }
    }

    companion object {
        @JvmField
        val DISABLED_STATE = intArrayOf(-android.R.attr.state_enabled)

        @JvmField
        val PRESSED_STATE = intArrayOf(android.R.attr.state_pressed)

        @JvmField
        val FOCUSED_STATE = intArrayOf(android.R.attr.state_focused)
    }
}
