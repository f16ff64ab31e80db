/*
 * Clickable span that forwards clicks to a View.OnClickListener and draws its text without an
 * underline.
 */
package com.valraren.tda.landetec.ui.views

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoUnderlineClickableSpan(private val listener: View.OnClickListener): ClickableSpan() {
    override fun onClick(view: View) = listener.onClick(view)

    /**
     * Super is not called, so only the underline flag is set and the paint keeps its color.
     */
    override fun updateDrawState(textPlain: TextPaint) {
        textPlain.isUnderlineText = false
    }
}
