package com.valraren.tda.core.utils.braze.holder

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.listeners.ExcursionCardInteractionListener

class ContentCardTargetHandler(private val listener: BaseViewHolder.Listener) : (String?) -> Unit {

    /**
     * The cast throws ClassCastException when the listener is not an
     * ExcursionCardInteractionListener.
     */
    override fun invoke(target: String?) {
        // Only checks the listener type; the target itself is not used.
        listener as ExcursionCardInteractionListener
    }
}
