/*
 * A function object that, when invoked, hands its model to the listener's onModelTertiary
 * callback.
 */
package com.valraren.tda.landetec.ui.viewholders

import com.valraren.tda.landetec.ui.viewmodels.ImageTitleSubtitleUiModel

internal class ImageTitleSubtitleClickAction(
    val listener: BaseViewHolder.Listener,
    val model: ImageTitleSubtitleUiModel
) : () -> Unit {
    override fun invoke() {
        listener.onModelTertiary(model)
    }
}
