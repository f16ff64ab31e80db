/*
 * Span that draws clickable text in the link color, bold and without underline, and runs the
 * paired action when clicked.
 */
package com.valraren.tda.landetec.extensions

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.valraren.tda.R

/**
 * Custom [ClickableSpan] class so that we can apply some custom styling
 * on the clickable text
 */
class ClickableTextSpan(
    val textView: TextView,
    private val action: Pair<String, () -> Unit>
) : ClickableSpan() {

    override fun onClick(view: View) {
        // The clicked view must be a TextView whose text is Spannable, or the casts throw;
        // collapsing the selection to 0 and invalidating clears the click highlight before the
        // action runs.
        val spannable = ((view as TextView).text as Spannable)
        Selection.setSelection(spannable, 0)
        view.invalidate()
        action.second.invoke()
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = textPaint.linkColor
        textPaint.isUnderlineText = false
        // The font is loaded from the context of the TextView given at construction, not from the
        // view being drawn.
        textPaint.typeface = ResourcesCompat.getFont(textView.context, R.font.bold_font)
    }
}
