/*
 * Binds a region-details row: the model's title fills the title view and its optional location
 * name the subtitle view. onBind calls the base class's refreshPosition before setting text, and
 * bindPosition labels both views by position.
 */
package com.valraren.tda.components.guides.adapters.viewholders.guides

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setSpannedOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.guides.uimodels.guides.RegionDetailsTitleUiModel
import app.ui.binding3.ItemRowBinding

class RegionDetailsViewHolder(view: View) : BaseViewHolder<RegionDetailsTitleUiModel>(view) {

    val binding: ItemRowBinding = ItemRowBinding.bind(view)

    override fun onBind(model: RegionDetailsTitleUiModel, listener: BaseViewHolder.Listener) {
        model.run {
            refreshPosition()
            Sydalio.setText2(binding.itemTitle, title.spannableText)
            // locationName is nullable, so a row without a location passes null to
            // setSpannedOrHide instead of a spannable.
            binding.itemSubtitle.setSpannedOrHide(
                locationName?.spannableText,
            )
        }
    }

    /**
     * Both views get the same position with different string resources, so one row's title and
     * subtitle are announced with the same index.
     */
    override fun bindPosition(position: Int) {
        binding.run {
            itemTitle.setContentDescriptionIndexed(
                R.string.guides_list_item_region_details_title,
                position,
            )
            itemSubtitle.setContentDescriptionIndexed(
                R.string.guides_list_item_region_details_subtitle,
                position,
            )
        }
    }
}

// The views under the names of their ids (ItemRowBinding looks them up by these ids).
private val ItemRowBinding.itemSubtitle get() = subtitleText
private val ItemRowBinding.itemTitle get() = titleText
