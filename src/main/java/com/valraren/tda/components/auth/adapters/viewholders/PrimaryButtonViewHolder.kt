/*
 * Extends the shared primary button holder so that, after the base binding runs, the button's
 * enabled state follows the model's isEnabled flag.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.PrimaryButtonViewHolder as UiComponentPrimaryButtonViewHolder
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel

class PrimaryButtonViewHolder(view: View) : UiComponentPrimaryButtonViewHolder(view) {

    override fun onBind(model: PrimaryButtonUiModel, listener: BaseViewHolder.Listener) {
        super.onBind(model, listener)
        binding.primaryButton.isEnabled = model.isEnabled
    }
}
