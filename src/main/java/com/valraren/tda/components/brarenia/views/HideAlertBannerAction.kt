/*
 * Serves as a no-argument callback that hides the fragment's alert banner view.
 */
package com.valraren.tda.components.brarenia.views

import com.valraren.tda.landetec.extensions.hide

internal class HideAlertBannerAction(private val fragment: BrareNiaWalletFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.alertBannerView.hide()
    }
}
