/*
 * Holiday footer settings: bottom text and CTA text are required, and top text and its style
 * default to null. The bottom text defaults to normal body_17 in dark_font.
 */
package com.valraren.tda.landetec.base.fragments.behaviors.footer

import android.graphics.Typeface.NORMAL
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterConfig.TextStyle

/**
 * Configuration for the Holiday footer type
 */
data class HolidayFooterConfig(
    override val bottomContent: String,
    override val ctaText: String,
    val bookCtaListener: () -> Unit,
    override val topContent: String? = null,
    override val topTextStyle: TextStyle? = null,
    override val bottomTextStyle: TextStyle = TextStyle(R.color.dark_font, R.dimen.body_17, NORMAL)
) : FooterConfig() {
    /**
     * FooterBehavior attaches this action to the CTA button.
     */
    override val ctaListener: () -> Unit
        get() = bookCtaListener
}
