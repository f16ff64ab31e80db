package com.valraren.tda.core.utils.fonts

import ax.l_2
import com.valraren.tda.core.di.context.ContextHolder

/**
 * Factory for creating HtmlTextFormatter instances.
 */
object HtmlTextFormatterFactory {

    @l_2
    @JvmStatic
    fun create(): HtmlTextFormatter {
        // Each call builds a new formatter bound to the shared ContextHolder provider.
        return HtmlTextFormatter(ContextHolder.contextProvider)
    }
}
