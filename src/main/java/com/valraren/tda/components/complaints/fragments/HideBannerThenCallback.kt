/*
 * Wraps a callback so that the submit fragment's alert banner is hidden before the callback runs.
 */
package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.landetec.extensions.hide

internal class HideBannerThenCallback(val owner: ComplaintsSubmitFragment, val onDone: () -> Unit) :
        (() -> Unit) {
    override fun invoke() {
        owner.alertBanner.hide()
        onDone()
    }
}
