/*
 * Binds a PrimaryButtonUiModel to a MaterialButton that is the item view itself. The class is open
 * and its binding is protected, so subclasses can reach the button. bindPosition is final, so the
 * button's indexed description cannot be overridden.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applyMargins
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import app.ui.binding3.ButtonPairBinding2

/**
 * View holder for PrimaryButtonUiModel.
 */
open class PrimaryButtonViewHolder (
    view: View
) : BaseViewHolder<PrimaryButtonUiModel>(view) {

    protected val binding = run {
        val materialButton: MaterialButton = view as MaterialButton
        ButtonPairBinding2(materialButton, materialButton)
    }

    override fun onBind(model: PrimaryButtonUiModel, listener: Listener) {
        refreshPosition()

        binding.primaryButton.apply {
            // A titleId of -1 selects the plain model.title; any other value is looked up as a
            // string resource.
            val text = if (model.titleId != -1) {
                getResString(model.titleId)
            } else {
                model.title
            }
            Sydalio.setText2(this, text)

            // Clickable, focusable and enabled all follow isEnabled, so a disabled button takes
            // neither clicks nor focus.
            isClickable = model.isEnabled
            isFocusable = model.isEnabled
            isEnabled = model.isEnabled

            // Margins are applied only when present; when they are null, margins from an earlier
            // bind stay on a recycled button.
            model.margins?.let{ this.applyMargins(margins = it) }

            // The listener is replaced on each bind with one holding the current model, and it is
            // debounced using the delay_1000_millis integer resource.
            setDebouncedClickListener(
                delay = R.integer.delay_1000_millis,
                action = PrimaryButtonClickCallback(listener, model)
            )
        }
    }

    final override fun bindPosition(index: Int) {
        binding.primaryButton.apply {
            setContentDescriptionIndexed(
                index = index,
                container = R.string.primary_button_view_description
            )
        }
    }
}
