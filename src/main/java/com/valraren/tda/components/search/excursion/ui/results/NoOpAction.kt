/*
 * Zero-argument callback that does nothing, filling an action slot in the preview.
 */
package com.valraren.tda.components.search.excursion.ui.results

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
