/*
 * Binds a region row in the guides list: the title view is hidden, the subtitle shows a label
 * carrying the region name, and a tap reports the region to a guides listener. onBind calls
 * bindCurrentPosition first, and bindPosition gives both views position-indexed content
 * descriptions.
 */
package com.valraren.tda.components.guides.adapters.viewholders.guides

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.guides.uimodels.guides.RegionUiModel
import app.ui.binding3.GuideItemBinding
import viewholders.BaseGuidesViewHolder

class RegionViewHolder(view: View) : BaseGuidesViewHolder<RegionUiModel>(view) {

    val binding = GuideItemBinding.bind(view)

    override fun onBind(model: RegionUiModel, listener: BaseViewHolder.Listener) {
        bindCurrentPosition()
        binding.itemTitle.hide()
        // The key is the placeholder with its brackets escaped, mapped to model.name; for a region
        // named Alpine, a [resort] token in the label becomes Alpine.
        binding.itemSubtitle.setStringOrHide(
            getReplacedString(
                R.string.guides_my_guide_label,
                "\\[resort\\]" to model.name,
            ),
        )
        // bindingAdapterPosition is read at click time, not bind time, so it reflects later moves
        // and can be RecyclerView.NO_POSITION once the item is removed.
        itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
            // Only guides listeners handle region clicks
            if (listener is BaseGuidesViewHolder.Listener) {
                listener.onRegionClick(model, bindingAdapterPosition)
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.run {
            itemTitle.setContentDescriptionIndexed(R.string.guides_list_item_region_title, position)
            itemSubtitle.setContentDescriptionIndexed(
                R.string.guides_list_item_region_subtitle,
                position,
            )
        }
    }
}

// The views under the names of their ids (GuideItemBinding looks them up by these ids).
private val GuideItemBinding.itemTitle get() = titleView
private val GuideItemBinding.itemSubtitle get() = subtitleView
