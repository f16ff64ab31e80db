/*
 * Binds one entry of a destination master list. The title, subtitle and action label come straight
 * from the model, each set with setStringOrHide. The icon is looked up from the model's type
 * through GuidesEnumTypes. Accessibility descriptions reuse the hotel item strings plus an action
 * string, indexed by position. The row is reset to unclickable on every bind and only gets a
 * delayed click handler when its target is non-null and non-empty.
 */
package com.valraren.tda.components.guides.adapters.viewholders.guides

import android.view.View
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.guides.GuidesEnumTypes
import com.valraren.tda.components.guides.uimodels.guides.DestinationMasterListItemUiModel
import app.ui.binding3.GuideItemBinding

/**
 * List item for an entry of the destination master list.
 * The item is only clickable when it has a non-empty target.
 */
class MasterListItemViewHolder(view: View) : BaseViewHolder<DestinationMasterListItemUiModel>(view) {
    private val binding = GuideItemBinding.bind(view)

    override fun bindPosition(pos: Int) {
        with(this.binding) {
            itemTitle.setContentDescriptionIndexed(R.string.guides_list_item_hotel_title, pos)
            itemSubtitle.setContentDescriptionIndexed(R.string.guides_list_item_hotel_subtitle, pos)
            guidesItemIcon.setContentDescriptionIndexed(R.string.guides_list_item_hotel_icon, pos)
            action.setContentDescriptionIndexed(R.string.guides_list_item_action, pos)
        }
    }

    override fun onBind(model: DestinationMasterListItemUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        with (binding) {
            itemTitle.setStringOrHide(model.title)
            itemSubtitle.setStringOrHide(model.subtitle)
            action.setStringOrHide(model.actionLabel)
            guidesItemIcon.show()
            // Any type id that matches no GuidesEnumTypes entry gets the information icon from
            // findIconForId's fallback.
            guidesItemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, GuidesEnumTypes.findIconForId(
                model.type
            )))

            // The handler and clickability are cleared first because rows are recycled. Without
            // this, a row reused for an entry with no target would still fire the click of its
            // previous entry.
            itemView.setOnClickListener(null)
            itemView.isClickable = false
            // A null or "" target leaves the row inert, but a blank " " target passes isNotEmpty
            // and becomes clickable. Unlike the other guide rows, the click calls
            // onDestinationClick on the base Listener, with no type check and no position.
            model.target?.let { target ->
                if(target.isNotEmpty()) {
                    itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
                        listener.onDestinationClick(model)
                    }
                }
            }
        }
    }
}

// The views under the names of their ids (GuideItemBinding looks them up by these ids).
private val GuideItemBinding.guidesItemIcon get() = iconView
private val GuideItemBinding.itemTitle get() = titleView
private val GuideItemBinding.itemSubtitle get() = subtitleView
private val GuideItemBinding.action get() = actionView
