/*
 * Keeps one lazily built PriceTextFormatter, exposed as a static field. It is made on first access
 * from the shared string provider and an HTML text formatter.
 */
package com.valraren.tda.components.search.results.list.util

import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import kotlin.Lazy

object ResultsHolder {

    @JvmField
    val viewModelLazy: Lazy<PriceTextFormatter> = lazy {
        PriceTextFormatter(
            stringProvider = ResourceHolder.getStringProvider(),
            fontProvider = HtmlTextFormatterFactory.create()
        )
    }
}
