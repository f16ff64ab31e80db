/*
 * Binds a destination summary row made of a fixed title, a subtitle built from a string resource
 * plus the model name, and a location icon. bindPosition sets position-indexed accessibility
 * descriptions on the title, subtitle and icon. onBind calls refreshPosition first, then fills the
 * views and installs a click handler that forwards the model to the guides listener.
 */
package com.valraren.tda.components.guides.adapters.viewholders.guides

import android.view.View
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.guides.uimodels.guides.DestinationDetailsUiModel
import app.ui.binding3.GuideItemBinding
import viewholders.GuidesViewHolder

/**
 * List item indicating the details of the selected destination (Germany, Spain, etc ..).
 */
class DestinationViewHolder(view: View) : BaseViewHolder<DestinationDetailsUiModel>(view) {
    private val binding = GuideItemBinding.bind(view)

    override fun bindPosition(pos: Int) {
        with(this.binding) {
            itemTitle.contentDescription =
                getIndexedString(R.string.guides_list_item_destination_title, pos)
            itemSubtitle.contentDescription =
                getIndexedString(R.string.guides_list_item_destination_subtitle, pos)
            guidesItemIcon.contentDescription =
                getIndexedString(R.string.guides_list_item_destination_icon, pos)
        }
    }

    override fun onBind(model: DestinationDetailsUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        with (binding) {
            itemTitle.setStringOrHide(getResString(R.string.guides_about_my_destination))
            // The placeholder key is passed with its brackets escaped, as "\\[region\\]", paired
            // with the model name; setStringOrHide then shows or hides the subtitle depending on
            // the result.
            itemSubtitle.setStringOrHide(
                getFormattedPairsString(
                    R.string.guides_destination_overview,
                    Pair("\\[region\\]", model.name)
                )
            )

            // The delay comes from an integer resource. Clicks do nothing unless the listener is a
            // GuidesListener, and bindingAdapterPosition is read when the click happens, not when
            // the row is bound.
            itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
                if(listener is GuidesViewHolder.GuidesListener) {
                    listener.onDestinationDetailsClick(model, bindingAdapterPosition)
                }
            }
            // The icon is made visible and given its drawable on every bind, so a recycled row
            // always ends up with the location icon shown.
            guidesItemIcon.show()
            guidesItemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_location))
        }
    }
}

// The views under the names of their ids (GuideItemBinding looks them up by these ids).
private val GuideItemBinding.guidesItemIcon get() = iconView
private val GuideItemBinding.itemTitle get() = titleView
private val GuideItemBinding.itemSubtitle get() = subtitleView
