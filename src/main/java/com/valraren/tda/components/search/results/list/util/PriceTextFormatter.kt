package com.valraren.tda.components.search.results.list.util

import android.graphics.Typeface
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter

/**
 * utility class that makes modifications in price text
 *
 * Class responsible for formatting prices inside text according to Sydalio with bold style.
 * This class accepts the sydalioString which needs to have [price_per_person] or [price_total]
 * tags, and puts the given price value in there. After that it mutates part of the new price text
 * by applying bold style to the given price value.
 *
 * If the price value is empty, or the string found for the key equals the key itself,
 * the price value is returned without bold style.
 * @param stringProvider sydalioStrings
 * @param fontProvider helps convert html strings
 */
class PriceTextFormatter(
    private val stringProvider: StringProvider,
    private val fontProvider: HtmlTextFormatter
) {

    private val boldSpan = StyleSpan(Typeface.BOLD)

    fun formatPrice(priceText: String, sydalioKey: String): ParcelableSpannableString? {
        // An empty price is returned as is. Without this early return, first() below would throw
        // on the empty string.
        if (priceText.isEmpty()) return fontProvider.toParcelable(priceText)

        // Each tag, together with its trailing space, is paired with the price to put in its
        // place.
        val finalText =
            stringProvider.getStringByKey(
                sydalioKey,
                "\\[price_per_person\\] " to priceText,
                "\\[price_total\\] " to priceText
            )
        // A result equal to the key means no string was found, so only the plain price is
        // returned.
        if (finalText != sydalioKey) {
            val parcelableText = fontProvider.toParcelable(finalText)
            // Bold starts where the price first appears in the text. For
            // example, "From £499" with price "£499" gives start 5, so 5..9 is bold.
            val startPosition = parcelableText?.spannableText?.toString()?.indexOf(priceText) ?: -1
            if (startPosition >= 0) parcelableText?.spannableText?.setSpan(
                boldSpan,
                startPosition,
                startPosition + priceText.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return parcelableText
        } else {
            return fontProvider.toParcelable(priceText)
        }
    }
}
