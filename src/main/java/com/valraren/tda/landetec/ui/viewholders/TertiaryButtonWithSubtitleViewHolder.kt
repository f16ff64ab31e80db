/*
 * Extends the tertiary button holder with a subtitle line. The base class sets the title and click
 * handling, then this class shows or hides the subtitle.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import app.ui.binding3.TertiaryButtonBinding
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonWithSubtitleViewModel
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show

class TertiaryButtonWithSubtitleViewHolder(inflated: View) : TertiaryButtonViewHolder(inflated) {

    /**
     * A second binding over the same root gives access to the subtitle view, which the base
     * binding does not expose.
     */
    private val binding2: TertiaryButtonBinding = TertiaryButtonBinding.bind(inflated)

    override fun onBind(
        item: TertiaryButtonViewModel,
        listener: Listener
    ) {
        super.onBind(item, listener)
        // Bound items must be TertiaryButtonWithSubtitleViewModel. A plain TertiaryButtonViewModel
        // throws ClassCastException here, after the base bind has already run.
        val model = item as TertiaryButtonWithSubtitleViewModel
        with(binding2) {
            // An empty subtitle hides subtitleText.
            if (model.subtitle.isNotEmpty()) {
                subtitleText.show()
                Sydalio.setText2(subtitleText, model.subtitle)
            } else {
                subtitleText.hide()
            }
        }
    }

}
