/*
 * Forwards loading visibility to the host's loading behavior, if one is registered; otherwise the
 * call does nothing.
 */
package com.valraren.tda.components.flight.menu.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior

internal class LoadingVisibilityHandler(private val host: ValmeLioCategoryFragment) : (Boolean) -> Unit {
    override operator fun invoke(isVisible: Boolean) {
        host.behaviors.findBehavior<LoadingBehavior>()?.setLoading(isVisible, false)
    }
}
