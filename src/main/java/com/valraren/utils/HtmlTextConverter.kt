package com.valraren.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Converter object used to transform HTML formatted text into [Spanned] for TextView HTML formatting.
 *
 */
object HtmlTextConverter {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: HtmlTextConverter
        get() = this

    fun toSpanned(string: String): Spanned {
        // Legacy mode separates block elements such as paragraphs with blank lines.
        return HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
