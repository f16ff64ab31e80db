/*
 * A no-argument callback that, when the listener implements HeaderActionsListener, passes the
 * model's shortlistId to onItemIdAssigned.
 */
package com.valraren.tda.landetec.ui.viewholders

import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleWithActionsUiModel
import listeners.HeaderActionsListener

private class HeaderActionsClickAction(
    private val listener: BaseViewHolder.Listener?,
    private val model: HeaderTitleWithActionsUiModel
) : () -> Unit {

    override fun invoke() {
        (listener as? HeaderActionsListener)?.onItemIdAssigned(model.shortlistId)
    }
}
