package com.valraren.tda.landetec.ui.views

import androidx.core.content.ContextCompat
import com.valraren.tda.R

/**
 * Resolves the dark font colour for the given view.
 */
internal class TitleDarkFontColor(private val view: TitleWithMultiTextBoxView) : () -> Int {
    /**
     * Looked up from the view's context on each call, not cached.
     */
    override fun invoke(): Int = ContextCompat.getColor(view.context, R.color.dark_font)
}
