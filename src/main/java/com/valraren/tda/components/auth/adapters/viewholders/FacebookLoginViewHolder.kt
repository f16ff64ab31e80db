/*
 * Binds the Facebook social login row. init requires the button view and otherwise throws an error
 * naming its resource. bind lets the shared base class apply padding, then sets the label text and
 * a debounced click handler. bindPosition sets the button's accessibility text, which includes the
 * position.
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
import databinding.ItemFacebookLoginBinding

class FacebookLoginViewHolder(view: View) : SocialLoginViewHolder(view) {

    val binding: ItemFacebookLoginBinding

    init {
        val facebookLoginButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.facebook_login_button)
        if (facebookLoginButton == null) {
            val resourceName = view.resources.getResourceName(R.id.facebook_login_button)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root is cast to ConstraintLayout, so a layout with a different root type throws
        // ClassCastException here.
        binding = ItemFacebookLoginBinding(view as ConstraintLayout, facebookLoginButton)
    }

    override fun bind(model: AuthSocialLoginUiModel, listener: BaseViewHolder.Listener) {
        super.bind(model, listener)
        with(binding) {
            facebookLoginButton.text = resolveText(model)
            // Taps that come within the delay resource are debounced. If the listener is not an
            // AuthBaseViewHolderListener the click is ignored; otherwise it is reported as
            // onClearClicked.
            facebookLoginButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
                (listener as? AuthBaseViewHolderListener)?.onClearClicked()
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.facebookLoginButton.setContentDescriptionIndexed(R.string.authentication_social_login_facebook, position)
    }
}
