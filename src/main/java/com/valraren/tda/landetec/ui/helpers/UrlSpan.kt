/*
 * Wraps an existing URLSpan with the same URL: a click runs the default URLSpan handling and then
 * onClickAction, and the link text is drawn without an underline.
 */
package com.valraren.tda.landetec.ui.helpers

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

internal class UrlSpan(
    span: URLSpan,
    private val onClickAction: () -> Unit
) : URLSpan(span.url) {
    private val suppressUnderline = true
    private val delegateClick = true

    override fun onClick(widget: View) {
        if (delegateClick) {
            super.onClick(widget)
        }
        onClickAction()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Runs after the parent style is applied, so the underline flag it sets is the final one.
        ds.isUnderlineText = !suppressUnderline
    }
}
