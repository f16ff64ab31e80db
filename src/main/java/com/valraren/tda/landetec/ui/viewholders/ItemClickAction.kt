/*
 * A function object that, when invoked, passes its text-with-icon model to the listener's
 * onModelTertiary callback.
 */
package com.valraren.tda.landetec.ui.viewholders

import com.valraren.tda.landetec.ui.viewmodels.BaseTextWithIconUiModel

internal class ItemClickAction(
    val listener: BaseViewHolder.Listener,
    val model: BaseTextWithIconUiModel
) : () -> Unit {
    override fun invoke() {
        listener.onModelTertiary(model)
    }
}
