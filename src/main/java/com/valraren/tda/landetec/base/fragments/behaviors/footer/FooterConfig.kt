package com.valraren.tda.landetec.base.fragments.behaviors.footer

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

/**
 * Sealed class hierarchy representing different footer configurations
 */
sealed class FooterConfig {
    /**
     * Only Holiday lets the top content be null. The other configs require it.
     */
    abstract val topContent: String?
    abstract val bottomContent: String
    /**
     * This is null by default. Only PriceBreakdownFooterConfig overrides it, which makes the
     * bottom text clickable.
     */
    open val bottomContentListener: (() -> Unit)?
        get() = null
    abstract val ctaText: String
    /**
     * The listener is non-null, so bindFooter always attaches a CTA action.
     */
    abstract val ctaListener: () -> Unit

    // Text styles for different elements
    abstract val topTextStyle: TextStyle?
    abstract val bottomTextStyle: TextStyle

    /**
     * Base text style configuration for all footer elements
     */
    data class TextStyle(
        @ColorRes val color: Int,
        @DimenRes val size: Int,
        val style: Int
    )
}
