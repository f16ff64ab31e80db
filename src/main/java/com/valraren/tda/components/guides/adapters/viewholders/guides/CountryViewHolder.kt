package com.valraren.tda.components.guides.adapters.viewholders.guides

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.guides.uimodels.guides.CountryUiModel
import app.ui.binding3.ItemRowBinding
import viewholders.GuidesViewHolder

/**
 * List item indicating the details of a country.
 */
class CountryViewHolder(view: View) : GuidesViewHolder<CountryUiModel>(view) {
    private val binding = ItemRowBinding.bind(view)

    /**
     * The title's accessibility description includes the row position, so repeated country rows
     * stay distinguishable.
     */
    override fun bindPosition(pos: Int) {
        binding.itemTitle.setContentDescriptionIndexed(R.string.guides_list_item_country_title, pos)
    }

    /**
     * No click handler is set here, so country rows only show the name.
     */
    override fun onBind(model: CountryUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        Sydalio.setText2(binding.itemTitle, model.name)
    }
}

// The views under the names of their ids (ItemRowBinding looks them up by these ids).
private val ItemRowBinding.itemTitle get() = titleText
