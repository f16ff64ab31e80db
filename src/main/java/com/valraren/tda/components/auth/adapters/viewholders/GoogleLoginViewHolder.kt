/*
 * Binds the Google social login row. init requires the button view and otherwise throws an error
 * naming its resource. bind lets the base class apply padding, then sets the resolved label and a
 * debounced click handler. bindPosition adds accessibility text that includes the position.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder.AuthBaseViewHolderListener
import com.valraren.tda.components.auth.viewmodels.AuthSocialLoginUiModel
import databinding.ItemGoogleLoginBinding

class GoogleLoginViewHolder(view: View) : SocialLoginViewHolder(view) {

    val binding: ItemGoogleLoginBinding

    init {
        val googleLoginButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.google_login_button)
        if (googleLoginButton == null) {
            val resourceName = view.resources.getResourceName(R.id.google_login_button)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
        binding = ItemGoogleLoginBinding(view as ConstraintLayout, googleLoginButton)
    }

    override fun bind(model: AuthSocialLoginUiModel, listener: BaseViewHolder.Listener) {
        super.bind(model, listener)
        with(binding) {
            googleLoginButton.text = resolveText(model)
            // Repeated taps within the delay resource are debounced. The click reaches
            // onCtaClicked only when the listener is an AuthBaseViewHolderListener; otherwise
            // nothing happens.
            googleLoginButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
                (listener as? AuthBaseViewHolderListener)?.onCtaClicked()
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.googleLoginButton.setContentDescriptionIndexed(R.string.authentication_social_login_google, position)
    }
}
