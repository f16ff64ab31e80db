/*
 * Binds a two-column header row. onBind copies the model's title and subtitle into two text views
 * on every bind, and bindPosition labels each column with an indexed content description.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewmodels.TitleListingViewModel
import app.ui.binding3.RelativeTextBinding

/**
 * view holder for two column labels header in comp list.
 */
class TitleListingViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val binding: RelativeTextBinding = RelativeTextBinding.bind(itemView)

    override fun onBind(model: Any, listener: Listener) {
        // The cast throws for any model that is not a TitleListingViewModel.
        val uiModel = model as TitleListingViewModel
        refreshPosition()
        with(binding) {
            title.text = uiModel.title
            subtitle.text = uiModel.subtitle
        }
    }

    /**
     * Each column pairs its own string resource with the item position, so the two descriptions
     * differ.
     */
    override fun bindPosition(position: Int) {
        with(binding) {
            title.setContentDescriptionIndexed(
                stringId = R.string.comp_list_item_listing_header_first_column,
                position = position
            )
            subtitle.setContentDescriptionIndexed(
                stringId = R.string.comp_list_item_listing_header_second_column,
                position = position
            )
        }
    }
}
