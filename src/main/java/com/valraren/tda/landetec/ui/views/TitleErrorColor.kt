package com.valraren.tda.landetec.ui.views

import androidx.core.content.ContextCompat
import com.valraren.tda.R

/**
 * Resolves the error colour for the given view.
 */
internal class TitleErrorColor(private val view: TitleWithMultiTextBoxView) : () -> Int {
    /**
     * Looked up from the view's context on each call, not cached.
     */
    override fun invoke(): Int = ContextCompat.getColor(view.context, R.color.tui_red)
}
