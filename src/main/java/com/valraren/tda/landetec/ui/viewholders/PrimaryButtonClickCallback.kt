/*
 * Click action that passes the bound PrimaryButtonUiModel to the listener's onPrimaryButtonClick
 * when invoked.
 */
package com.valraren.tda.landetec.ui.viewholders

import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel

internal class PrimaryButtonClickCallback(
    private val listener: BaseViewHolder.Listener,
    private val model: PrimaryButtonUiModel
) : () -> Unit {

    override fun invoke() {
        listener.onPrimaryButtonClick(model = model)
    }
}
