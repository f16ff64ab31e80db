/*
 * Binds a description item in a list: the paragraph text goes into titleView and the title text
 * into subtitleView, each through setSpannedOrHide. When the model enables links, web addresses
 * and phone numbers in the paragraph become tappable. bindPosition gives both text views content
 * descriptions indexed by position.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.linkPhoneNumbers
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setSpannedOrHide
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import app.viewbinding.ItemTextBinding

class DescriptionViewHolder(view: View) : BaseViewHolder<BaseViewModel>(view) {

    val binding = ItemTextBinding(
        view,
        view.findViewById(R.id.viewholder_description_text),
        view.findViewById(R.id.viewholder_description_title)
    )

    override fun onBind(model: BaseViewModel, listener: Listener) {
        val viewModel: DescriptionViewModel = model as DescriptionViewModel

        refreshPosition()

        binding.apply {
            // The link movement method is set only when there is paragraph text, so that taps on
            // its spans reach their click handlers.
            if (!viewModel.paragraph?.spannableText.isNullOrEmpty()) {
                titleView.movementMethod = LinkMovementMethod.getInstance()
            }
            // Clearing the mask before the text is set stops a recycled view, bound earlier with
            // links enabled, from auto-linking phone numbers in this text.
            titleView.autoLinkMask = 0
            titleView.setSpannedOrHide(viewModel.paragraph?.spannableText)

            if (viewModel.isEnableLinks) {
                Linkify.addLinks(titleView, Linkify.WEB_URLS)
                titleView.autoLinkMask = Linkify.PHONE_NUMBERS
                titleView.linksClickable = true
                titleView.linkPhoneNumbers()
            }

            subtitleView.setSpannedOrHide(viewModel.title?.spannableText)
        }
    }

    override fun bindPosition(position: Int) {
        binding.apply {
            subtitleView.setContentDescriptionIndexed(R.string.comp_list_item_description_title, position)
            titleView.setContentDescriptionIndexed(R.string.comp_list_item_description_text, position)
        }
    }
}
