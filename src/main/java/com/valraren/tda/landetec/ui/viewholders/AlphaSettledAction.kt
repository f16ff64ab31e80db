/*
 * A no-argument callback that forwards an image-action click only when the view is fully opaque
 * (alpha exactly 1) and the listener implements HeaderActionsListener.
 */
package com.valraren.tda.landetec.ui.viewholders

import androidx.appcompat.widget.AppCompatImageView
import listeners.HeaderActionsListener

private class AlphaSettledAction(
    private val view: AppCompatImageView,
    private val listener: BaseViewHolder.Listener?
) : () -> Unit {

    override fun invoke() {
        if (view.alpha == 1F) {
            (listener as? HeaderActionsListener)?.onImageActionClick()
        }
    }
}
