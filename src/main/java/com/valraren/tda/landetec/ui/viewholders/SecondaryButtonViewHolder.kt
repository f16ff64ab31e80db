/*
 * Binds a single secondary button whose label comes from a string resource or from literal text,
 * and sends its debounced clicks to SecondaryButtonClickCallback.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import app.ui.binding3.ButtonPairBinding3
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionWithSuffix
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryButtonViewModel

class SecondaryButtonViewHolder(view: View) : BaseViewHolder<BaseViewModel>(view) {

    /**
     * The item view is itself the MaterialButton, so it fills both binding slots; a view of any
     * other type fails the cast.
     */
    val binding = ButtonPairBinding3(
        view as MaterialButton,
        view
    )

    override fun onBind(model: BaseViewModel, listener: Listener) {
        val viewModel = model as SecondaryButtonViewModel
        refreshPosition()
        // A titleId of -1 means there is no resource, and the literal title is used instead.
        val title = if (viewModel.titleId != -1) getResString(viewModel.titleId) else viewModel.title
        binding.apply {
            Sydalio.setText(secondaryButton, title)

            secondaryButton.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                SecondaryButtonClickCallback(listener, viewModel)
            )
            // The content description is set here in onBind from absoluteAdapterPosition, because
            // this holder has no bindPosition override.
            secondaryButton.setContentDescriptionWithSuffix(
                R.string.secondary_button_view_description,
                title,
                absoluteAdapterPosition
            )
        }
    }
}
