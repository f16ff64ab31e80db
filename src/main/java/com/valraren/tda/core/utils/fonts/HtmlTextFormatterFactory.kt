/*
 * Builds an HtmlTextFormatter wired to the context provider held by ContextHolder, for callers
 * outside dependency injection.
 */
package com.valraren.tda.core.utils.fonts

import annotations.ApiAnnotation
import com.valraren.tda.core.di.context.ContextHolder

/**
 * Factory for creating HtmlTextFormatter instances.
 */
object HtmlTextFormatterFactory {

    @ApiAnnotation
    @JvmStatic
    fun create(): HtmlTextFormatter {
        return HtmlTextFormatter(ContextHolder.contextProvider)
    }
}
