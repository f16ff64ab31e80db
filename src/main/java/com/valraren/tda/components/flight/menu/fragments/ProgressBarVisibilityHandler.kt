/*
 * Shows or hides the product details fragment's progress bar according to the given flag, using
 * the setVisibleOrInvisible extension.
 */
package com.valraren.tda.components.flight.menu.fragments

import com.valraren.tda.landetec.extensions.setVisibleOrInvisible

/**
 * Invoked from [ProductDetailsFragment]
 */
internal class ProgressBarVisibilityHandler(
    private val fragment: ProductDetailsFragment
) : (Boolean) -> Unit {
    override fun invoke(showProgress: Boolean) {
        fragment.binding.progressBar.setVisibleOrInvisible(showProgress)
    }
}
