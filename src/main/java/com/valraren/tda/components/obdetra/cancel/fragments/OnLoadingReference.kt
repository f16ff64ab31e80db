/*
 * Forwards a Boolean loading flag to the fragment's progress view, showing or hiding it.
 */
package com.valraren.tda.components.obdetra.cancel.fragments

import com.valraren.tda.landetec.extensions.setProgressVisible

internal class OnLoadingReference(private val receiver: Any?) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        (receiver as CancelFragment).binding.baseProgress.setProgressVisible(p1)
    }
}
