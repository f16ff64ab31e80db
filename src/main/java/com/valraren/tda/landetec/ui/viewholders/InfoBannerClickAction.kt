/*
 * A function object that, when invoked, passes its banner model to the listener's onBannerClick
 * callback.
 */
package com.valraren.tda.landetec.ui.viewholders

import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel

internal class InfoBannerClickAction(
    val listener: BaseViewHolder.Listener,
    val model: InfoBannerUiModel
) : () -> Unit {

    override fun invoke() {
        listener.onBannerClick(model)
    }
}
