/*
 * Used as the onLoading callback of DocumentsObserver's kind 0; it shows or hides the progress
 * indicator.
 */
package com.valraren.tda.components.documents.fragments

import com.valraren.tda.landetec.extensions.setProgressVisible

internal class LoadingHandler(private val fragment: DocumentsFragment) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        fragment.binding.baseProgress.setProgressVisible(show)
    }
}
