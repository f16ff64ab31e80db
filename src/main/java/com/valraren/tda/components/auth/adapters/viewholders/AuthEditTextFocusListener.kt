/*
 * Forwards focus changes of an auth text field to the auth listener, along with the text input
 * layout and the model captured when this listener was built. Nothing is forwarded while the
 * holder's recyclerView is null or when the listener is not an AuthBaseViewHolderListener.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import viewbinding.TextInputBinding

/**
 * Focus listener for the edit text field.
 */

internal class AuthEditTextFocusListener(
    private val viewHolder: AuthEditTextViewHolder,
    private val listener: BaseViewHolder.Listener,
    private val binding: TextInputBinding,
    private val model: AuthEditTextUiModel,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (viewHolder.recyclerView != null && listener is AuthBaseViewHolder.AuthBaseViewHolderListener) {
            // The model is the one captured at bind time. Each bindInputListeners call installs a
            // new instance carrying the newer model.
            listener.onFocusChanged(binding.authenticationTextInputLayout, model, hasFocus)
        }
    }
}
