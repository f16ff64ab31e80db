/*
 * Price-with-indicator footer settings: it reverses the usual emphasis, with normal body_17 dark
 * top text and bold title_20 black_font bottom text. It has no bottom-text listener.
 */
package com.valraren.tda.landetec.base.fragments.behaviors.footer

import android.graphics.Typeface.BOLD
import android.graphics.Typeface.NORMAL
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterConfig.TextStyle

/**
 * Configuration for the Price with Indicator footer type
 */
data class PriceWithIndicatorFooterConfig(
    override val topContent: String,
    override val bottomContent: String,
    override val ctaText: String,
    val bookCtaListener: () -> Unit,
    override val topTextStyle: TextStyle = TextStyle(R.color.dark_font, R.dimen.body_17, NORMAL),
    override val bottomTextStyle: TextStyle = TextStyle(R.color.black_font, R.dimen.title_20, BOLD)
) : FooterConfig() {
    /**
     * FooterBehavior uses bookCtaListener as the CTA button's click action.
     */
    override val ctaListener: () -> Unit
        get() = bookCtaListener
}
