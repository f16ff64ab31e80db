/*
 * Binds the hotel summary row with a fixed title, the model's optional title as subtitle, and a
 * hotel icon. bindPosition sets indexed accessibility descriptions for each view. onBind refreshes
 * the position first, then installs a plain, undelayed click listener. That listener forwards the
 * model and the current adapter position only when the listener is a GuidesListener.
 */
package com.valraren.tda.components.guides.adapters.viewholders.guides

import android.view.View
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.guides.uimodels.guides.HotelDetailsUiModel
import app.ui.binding3.GuideItemBinding
import viewholders.GuidesViewHolder

/**
 * List item indicating the hotel card.
 */
class HotelViewHolder(view: View) : BaseViewHolder<HotelDetailsUiModel>(view) {
    private val binding = GuideItemBinding.bind(view)

    override fun bindPosition(pos: Int) {
        with(this.binding) {
            itemTitle.contentDescription =
                getIndexedString(R.string.guides_list_item_hotel_title, pos)
            itemSubtitle.contentDescription =
                getIndexedString(R.string.guides_list_item_hotel_subtitle, pos)
            guidesItemIcon.contentDescription =
                getIndexedString(R.string.guides_list_item_hotel_icon, pos)
        }
    }

    override fun onBind(model: HotelDetailsUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        with (binding) {
            itemTitle.setStringOrHide(getResString(R.string.guides_about_my_hotel))
            // A null title hides the subtitle directly, and a non-null one goes through
            // setStringOrHide. Because both branches set the view, a recycled row never keeps a
            // previous hotel's subtitle.
            model.title?.let { itemSubtitle.setStringOrHide(it)
            } ?: itemSubtitle.hide()
            // Each bind replaces the earlier listener. The position is read at click time, so it
            // stays current if rows shift after binding.
            itemView.setOnClickListener {
                if(listener is GuidesViewHolder.GuidesListener) {
                    listener.onHotelDetailsClick(model, bindingAdapterPosition)
                }
            }
            guidesItemIcon.show()
            guidesItemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_hotel))
        }
    }
}

// The views under the names of their ids (GuideItemBinding looks them up by these ids).
private val GuideItemBinding.guidesItemIcon get() = iconView
private val GuideItemBinding.itemTitle get() = titleView
private val GuideItemBinding.itemSubtitle get() = subtitleView
