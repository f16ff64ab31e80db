/*
 * Sealed parent of the contact models, so its subclasses must share this package and module. It
 * also holds two Int contact codes.
 */
package com.valraren.tda.components.obdetra.uimodels

import com.valraren.tda.components.obdetra.uimodels.base.ObdeTraBaseUiModel

internal sealed class ObdeTraContactBaseUiModel : ObdeTraBaseUiModel() {

    companion object {
        const val EMAIL_CONTACT = 0
        const val PHONE_CONTACT = 1
    }
}
