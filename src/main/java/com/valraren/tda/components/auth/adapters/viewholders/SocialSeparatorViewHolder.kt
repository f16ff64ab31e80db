/*
 * Shows the separator text between social login options. It reuses the base class for padding and
 * label resolution and gives the text accessibility text that includes the position.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.viewmodels.AuthSocialLoginUiModel
import databinding.ItemSocialSeparatorBinding

class SocialSeparatorViewHolder(view: View) : SocialLoginViewHolder(view) {

    /**
     * Unlike the sibling holders, this binding comes from the generated bind method, which does
     * its own lookup of the views.
     */
    val binding: ItemSocialSeparatorBinding = ItemSocialSeparatorBinding.bind(view)

    override fun bind(model: AuthSocialLoginUiModel, listener: BaseViewHolder.Listener) {
        super.bind(model, listener)
        with(binding) {
            socialSeparatorTitle.text = resolveText(model)
        }
    }

    override fun bindPosition(position: Int) {
        binding.socialSeparatorTitle.setContentDescriptionIndexed(R.string.authentication_social_login_separator, position)
    }
}
