/*
 * Shows or hides the fragment's progress bar to match each loading flag it receives.
 */
package com.valraren.tda.components.obdetra.fragments

import com.valraren.tda.landetec.extensions.setProgressVisible

internal class LoadingHandler(
    private val fragment: ObdeTraDetailsFragment
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        fragment.binding.progressBar.setProgressVisible(isLoading)
    }
}
