/*
 * Click action that, when invoked, hands its stored SecondaryButtonViewModel to the listener's
 * onSecondaryButtonClick.
 */
package com.valraren.tda.landetec.ui.viewholders

import com.valraren.tda.landetec.ui.viewmodels.SecondaryButtonViewModel

internal class SecondaryButtonClickCallback(
    private val listener: BaseViewHolder.Listener,
    private val model: SecondaryButtonViewModel
) : () -> Unit {

    override fun invoke() {
        listener.onSecondaryButtonClick(model = model)
    }
}
