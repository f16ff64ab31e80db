package com.valraren.tda.core.utils.fonts

import android.text.SpannableString
import android.text.Spanned
import androidx.core.text.HtmlCompat
import appcontext.ContextProvider
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString

/**
 * HtmlTextFormatter provides HTML to Spanned/String conversion.
 */
class HtmlTextFormatter(
    val topContextProvider: ContextProvider
) {
    /**
     * Converts HTML string to ParcelableSpannableString.
     */
    fun fromHtmlToParcelable(input: String): ParcelableSpannableString {
        // Parses in legacy mode without ListTagHandler or the custom font, so output differs from
        // toSpannedParcelable for the same HTML.
        val spannable = SpannableString(HtmlCompat.fromHtml(input, 0))
        return ParcelableSpannableString(spannable)
    }

    /**
     * Converts HTML string to Spanned.
     */
    fun toSpanned(input: String): Spanned {
        return FontHtmlConverter.convert(input, topContextProvider.getContext())
    }

    /**
     * Converts HTML string to ParcelableSpannableString, or null for null or empty input.
     */
    fun toParcelable(input: String?): ParcelableSpannableString? {
        // An empty string yields null, not an empty spannable.
        return if (input.isNullOrEmpty()) null else toSpannedParcelable(input)
    }

    /**
     * Converts HTML string to ParcelableSpannableString using the custom font.
     */
    fun toSpannedParcelable(input: String): ParcelableSpannableString {
        // Copied into a SpannableString so any Spanned returned by convert can be wrapped.
        return ParcelableSpannableString(SpannableString(toSpanned(input)))
    }

    /**
     * Converts HTML string to plain text.
     */
    fun toPlainString(input: String): String {
        // Drops all spans but keeps the list markers and line breaks the converter inserted.
        return toSpanned(input).toString()
    }

    /**
     * Replaces newlines with HTML line breaks.
     */
    fun newlinesToBreaks(input: String): String {
        // Only "\n" is replaced, so "a\nb" becomes "a<br />b", while "\r" stays as it is.
        return input.replace("\n", "<br />")
    }
}
