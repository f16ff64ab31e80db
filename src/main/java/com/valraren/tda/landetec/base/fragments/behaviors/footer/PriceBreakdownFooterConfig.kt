/*
 * Price breakdown footer settings: it needs a bottomContentListener, which FooterBehavior attaches
 * to the bottom text. By default the top text is bold title_20 in dark_font, and the bottom text
 * is normal body_17 in url_link color.
 */
package com.valraren.tda.landetec.base.fragments.behaviors.footer

import android.graphics.Typeface.BOLD
import android.graphics.Typeface.NORMAL
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterConfig.TextStyle

/**
 * Configuration for the Price Breakdown footer type
 */
data class PriceBreakdownFooterConfig(
    override val topContent: String,
    override val bottomContent: String,
    override val ctaText: String,
    val bookCtaListener: () -> Unit,
    override val bottomContentListener: () -> Unit,
    override val topTextStyle: TextStyle = TextStyle(R.color.dark_font, R.dimen.title_20, BOLD),
    override val bottomTextStyle: TextStyle = TextStyle(R.color.url_link, R.dimen.body_17, NORMAL)
) : FooterConfig() {
    /**
     * Maps bookCtaListener to the CTA action; the bottom-text listener stays separate.
     */
    override val ctaListener: () -> Unit
        get() = bookCtaListener
}
