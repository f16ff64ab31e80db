package com.valraren.tda.core.utils.fonts

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.valraren.tda.R
import com.valraren.utils.HtmlTextConverter
import org.xml.sax.XMLReader

/**
 * Converts HTML to Spanned text while applying a custom Typeface font.
 */
object FontHtmlConverter {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: FontHtmlConverter
        get() = this

    /**
     * Converts raw HTML into formatted text layout using the custom font.
     *
     * The method first modifies the HTML to handle newlines and `<li>` tags wrapping
     * paragraphs. It then applies a `ListTagHandler` to render ordered and unordered lists.
     *
     * After initial conversion, the resulting `Spanned` text is iterated to find all bold styles.
     * Each bold section is then wrapped in a `TypefaceSpan` to apply the custom typeface,
     * ensuring that all text, including bold sections, uses the correct font family.
     *
     * @param html The raw HTML string to be converted.
     * @return A `Spanned` object containing the formatted text.
     */
    fun convert(html: String?, context: Context): Spanned {
        // null or empty input yields an empty Spanned
        if (html.isNullOrEmpty()) {
            return HtmlTextConverter.toSpanned("")
        }
        // Newlines become <br /> because HTML parsing folds raw newlines into spaces. A <p>
        // directly inside <li> is unwrapped so no paragraph gap sits between the marker and the
        // item text.
        val modifiedHtml = html.replace("\n", "<br />")
            .replace("<li><p>", "<li>")
            .replace("</p></li>", "</li>")

        // A new ListTagHandler per call, because it keeps list state between tags.
        val spanned = HtmlCompat.fromHtml(
            modifiedHtml,
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            ListTagHandler()
        )

        // Only a SpannableStringBuilder can take new spans. Any other result is returned without
        // the custom font.
        if (spanned is SpannableStringBuilder) {
            // getFont can return null. The span then sets the paint typeface to null.
            val typeface = ResourcesCompat.getFont(context, R.font.tui_font)
            val typefaceSpan = TypefaceSpan(typeface)

            for (each in spanned.getSpans(0, spanned.length, StyleSpan::class.java)) {
                // Only bold StyleSpans get the custom font. Plain and italic-only text keep the
                // view's typeface.
                if (each.style == Typeface.BOLD) {
                    spanned.setSpan(
                        TypefaceSpan(typeface),
                        spanned.getSpanStart(each),
                        spanned.getSpanEnd(each),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        return spanned
    }

    /**
     * Handles `<ul>`, `<ol>`, and `<li>` tags for rendering lists.
     *
     * It tracks the list type and item index to prepend the correct marker
     * (`•` or `1.`, `2.`, etc.). It also makes the assumption that nested lists
     * are not expected ordinarily, hence will not perform well for nested list display
     */
    class ListTagHandler : Html.TagHandler {
        var listType: String? = null
        var itemIndex = 0

        override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
            // Closing tags are ignored. Markers are written only when a tag opens.
            if (opening) {
                if (tag.equals("ol", ignoreCase = true)) {
                    listType = "ol"
                    itemIndex = 0
                } else if (tag.equals("ul", ignoreCase = true)) {
                    listType = "ul"
                    itemIndex = 0
                } else if (tag.equals("li", ignoreCase = true)) {
                    // itemIndex is 1-based within the latest list. Every item after the first
                    // starts on a new line.
                    itemIndex++
                    if (itemIndex > 1) {
                        output.append("\n")
                    }
                    // Any other list type gets numbers, including null when <li> appears outside a
                    // list.
                    if ("ul" == listType) {
                        output.append("    \u2022 ")
                    } else {
                        // For example, the third item of an <ol> becomes "    3. ".
                        output.append("    ").append(itemIndex.toString()).append(". ")
                    }
                }
            }
        }

        object ListTagHandlerMarker
    }

    /**
     * A span that alters the typeface of the text it's applied to while preserving
     * its original style attributes like `BOLD` and `ITALIC`.
     *
     * This is used to apply a new font family without losing existing styling.
     */
    class TypefaceSpan(val typeface: Typeface?) : MetricAffectingSpan() {

        override fun updateDrawState(drawState: TextPaint) {
            applyTypeface(drawState)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyTypeface(paint)
        }

        fun applyTypeface(paint: Paint) {
            // Styles the old typeface has but the new one lacks are faked. Old BOLD|ITALIC (3) and
            // new BOLD (1) give ITALIC (2), so only the skew is applied.
            val oldStyle = paint.typeface?.style ?: 0
            val newStyle = oldStyle and (typeface?.style ?: 0).inv()

            if (newStyle and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }

            if (newStyle and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }

            // Set last, because newStyle is computed from the paint's previous typeface.
            paint.typeface = typeface
        }
    }
}
