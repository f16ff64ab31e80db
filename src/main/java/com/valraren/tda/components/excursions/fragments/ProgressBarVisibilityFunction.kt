/*
 * Passes the given Boolean to setVisibleOrInvisible on the details fragment's progress bar, so the
 * bar follows that value.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.landetec.extensions.setVisibleOrInvisible

internal class ProgressBarVisibilityFunction(private val receiver: ExcursionDetailsFragment) : Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        receiver.binding.progressBar.setVisibleOrInvisible(b)
    }
}
