/*
 * Base listener with empty default callbacks, so a subclass overrides only the events it handles;
 * view holders cast their generic Listener to this type to call them.
 */
package com.valraren.tda.components.cydatia.adapters.viewholders

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

abstract class CydaTiaInteractionListener : BaseViewHolder.Listener() {
    open fun onTileTargetClicked(target: String) {}

    open fun onSwitcherClicked() {}

    open fun onTargetOpened(target: String) {}

    open fun onCtaClicked(
        ctaType: String?,
        ctaTarget: String?,
    ) {
    }
}
