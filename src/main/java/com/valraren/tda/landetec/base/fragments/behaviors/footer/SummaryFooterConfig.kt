/*
 * Holds the texts, text styles and two callbacks for a summary footer, and exposes the booking
 * callback as the footer's CTA action. Equality, hashing and text form are written by hand over
 * all seven constructor values, so two configs are equal only when their callbacks are also equal.
 */
package com.valraren.tda.landetec.base.fragments.behaviors.footer

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterConfig.TextStyle

class SummaryFooterConfig(
    override val topContent: String,
    override val bottomContent: String,
    override val ctaText: String,
    private val bookCtaListener: () -> Unit,
    private val priceBreakdownListener: () -> Unit = EmptyPriceBreakdownListener.instance,
    override val topTextStyle: TextStyle = TextStyle(R.color.black_font, R.dimen.title_20, 1),
    override val bottomTextStyle: TextStyle = TextStyle(R.color.dark_font, R.dimen.body_17, 0)
) : FooterConfig() {

    /**
     * Returns the booking callback. The price-breakdown callback is never returned here; it only
     * takes part in equality, hashing and toString.
     */
    override val ctaListener: () -> Unit
        get() = bookCtaListener

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SummaryFooterConfig) return false
        if (topContent != other.topContent) return false
        if (bottomContent != other.bottomContent) return false
        if (ctaText != other.ctaText) return false
        // Callbacks are compared with equals, so two configs built from separately created lambdas
        // are unequal even when the lambdas do the same thing.
        if (bookCtaListener != other.bookCtaListener) return false
        if (priceBreakdownListener != other.priceBreakdownListener) return false
        if (topTextStyle != other.topTextStyle) return false
        if (bottomTextStyle != other.bottomTextStyle) return false
        return true
    }

    /**
     * Folds the same seven values in the same order as equals, multiplying by 31 at each step, so
     * configs that are equal also get the same hash.
     */
    override fun hashCode(): Int {
        var result = topContent.hashCode()
        result = 31 * result + bottomContent.hashCode()
        result = 31 * result + ctaText.hashCode()
        result = 31 * result + bookCtaListener.hashCode()
        result = 31 * result + priceBreakdownListener.hashCode()
        result = 31 * result + topTextStyle.hashCode()
        result = 31 * result + bottomTextStyle.hashCode()
        return result
    }

    override fun toString(): String {
        return "SummaryFooterConfig(topContent=$topContent, bottomContent=$bottomContent, ctaText=$ctaText, bookCtaListener=$bookCtaListener, priceBreakdownListener=$priceBreakdownListener, topTextStyle=$topTextStyle, bottomTextStyle=$bottomTextStyle)"
    }
}
