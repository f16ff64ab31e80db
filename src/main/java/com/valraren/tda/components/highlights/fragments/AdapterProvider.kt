/*
 * Supplies the fragment's cardAdapter on demand, reading the property at each invocation rather
 * than capturing it at construction.
 */
package com.valraren.tda.components.highlights.fragments

import highlights.adapter.HighlightsAdapter

internal class AdapterProvider(private val source: HighlightsFragment) : Function0<HighlightsAdapter> {
    override fun invoke(): HighlightsAdapter {
        return with(source) {cardAdapter }
    }
}
