package com.valraren.tda.landetec.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.helpers.UrlSpan
import com.valraren.utils.ColorUtils
import java.util.Locale

/**
 * Set links clickable and their color
 */
fun TextView.enableLinks() {
    // Taps only reach link spans through LinkMovementMethod; linksClickable alone does not route
    // them.
    setLinkTextColor(ContextCompat.getColor(context, R.color.url_link))
    linksClickable = true
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Highlights a specific search term in the original text and then sets this newly formatted text into the text of this [TextView].
 */
fun TextView.highlightSearchTerm(originalText: String, search: String) {
    // Matching ignores case under the default locale and bolds only the first hit, e.g. "Hello
    // World" with "world" bolds 6 to 11.
    val start = originalText.lowercase(Locale.getDefault()).indexOf(search.lowercase(Locale.getDefault()))
    val end = start + search.length
    val newText = if (start != -1) {
        val sp: SpannableStringBuilder = SpannableStringBuilder(originalText)
        sp.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp
    } else {
        originalText
    }
    // A blank original text hides the view instead of showing it.
    setTextOrHide(newText)
}

/**
 * @return [SpannableString] formatted with highlights at [rangeToHighlight], or null when [text] is empty or the start of [rangeToHighlight] is negative
 */
fun highlightRange(text: String, rangeToHighlight: Pair<Int, Int>): SpannableString? {
    val (start, end) = rangeToHighlight

    // Only start is checked; end must stay within text length and not before start, or setSpan
    // throws.
    val containsValidRange = start > -1

    return if (text.isNotEmpty() && containsValidRange) {
        SpannableString(text).apply {
            setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    } else {
        null
    }
}

/**
 * Sets the text and highlighting it if the given [highlightIndices] is not null in this [TextView]
 */
fun TextView.setHighlightedText(text: String, highlightIndices: Pair<Int, Int>?) {
    // A null pair, empty text or negative start all fall back to the plain text.
    val textToSet: CharSequence =
        highlightIndices?.let { highlightRange(text, it) } ?: text

    Sydalio.setText2(this, textToSet)
}

/**
 * Sets the color of the text view on the provided color resource
 * @param colorRes The color resources to be used
 */
fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    // -1 acts as "no color" and leaves the current text color unchanged.
    if (colorRes != -1) {
        setTextColor(ContextCompat.getColor(context, colorRes))
    }
}

/**
 * Converts the color string to color resources value and
 * sets the color of the text view on it
 * @param colorString color value of string type
 */
fun TextView.setTextColorFromString(colorString: String?) {
    // When parsing yields null the current color stays as it is.
    with(ColorUtils) { colorString.parseColorOrNull() }?.also {
        setTextColor(it)
    }
}

/**
 * Hide or display this [TextView] depending on the provided text
 */
fun TextView.setSpannedOrHide(text: Spanned?) {
    // Whitespace-only text counts as blank and hides the view.
    if (text.isNullOrBlank()) {
        hide()
    } else {
        Sydalio.setText2(this, text)
        show()
    }
}

/**
 * Hide or display this [TextView] depending on the provided text
 */
fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrBlank()) {
        hide()
    } else {
        Sydalio.setText2(this, text)
        show()
    }
}

/**
 * Same as [setTextOrHide] but with a [String] parameter
 */
fun TextView.setStringOrHide(text: String?) {
    if (text.isNullOrBlank()) {
        hide()
    } else {
        Sydalio.setText2(this, text)
        show()
    }
}

fun TextView.setClickableUrls(callback: ((String?) -> Unit)?) {
    // The copy keeps the existing spans and their ranges, so each URLSpan can be swapped in place.
    val spanString = SpannableString(text)
    spanString.getSpans(0, spanString.length, URLSpan::class.java).forEach { span ->
        val start = spanString.getSpanStart(span)
        val end = spanString.getSpanEnd(span)
        // The original span is removed so only the wrapping span handles the tap.
        spanString.removeSpan(span)
        val spanClick = UrlSpanCallback(callback, span)
        spanString.setSpan(UrlSpan(span, spanClick), start, end, 0)
    }
    Sydalio.setText2(this, spanString)
}

/**
 * Clear the text of the TextView
 */
fun TextView.clearText() {
    Sydalio.setText2(this, "")
}
