/*
 * Wraps a callback and a contact model as a no-argument function that passes the model to the
 * callback.
 */
package com.valraren.tda.landetec.ui.viewholders.compose

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.ContactUiModel

internal class ContactClickAction(
    val onClick: (BaseViewModel) -> Unit,
    val model: ContactUiModel
) : Function0<Unit> {
    override fun invoke() {
        onClick(model)
    }
}
