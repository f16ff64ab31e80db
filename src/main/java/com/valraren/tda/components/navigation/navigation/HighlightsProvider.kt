/*
 * Stateless singleton; each invoke constructs a new HighlightsFragment, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.highlights.fragments.HighlightsFragment

internal object HighlightsProvider : () -> Any {
    override fun invoke(): Any = HighlightsFragment()
}
