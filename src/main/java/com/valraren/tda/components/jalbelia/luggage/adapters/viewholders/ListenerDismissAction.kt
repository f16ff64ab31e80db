/*
 * Wraps a nullable view-holder listener as a no-argument action that calls
 * onTertiaryButtonClick(null), or does nothing if the listener is null.
 */
package com.valraren.tda.components.jalbelia.luggage.adapters.viewholders

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

internal class ListenerDismissAction(private val listener: BaseViewHolder.Listener?) : () -> Unit {
    override fun invoke() {
        listener?.onTertiaryButtonClick(null)
    }
}
