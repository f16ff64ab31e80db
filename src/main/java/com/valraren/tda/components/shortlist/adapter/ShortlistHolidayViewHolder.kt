package com.valraren.tda.components.shortlist.adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.ui.binding3.HotelItemBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener

/**
 * A shortlisted holiday row (layout hotel_item): the hotel image, name and price plus the common
 * selection tick, more-options button and selection background.
 */
internal class ShortlistHolidayViewHolder(
    view: View,
    @DrawableRes selectionBackgroundRes: Int
) : ShortlistItemViewHolder2<ShortlistHolidayItemUiModel>(view, selectionBackgroundRes) {

    override val binding: HotelItemBinding = HotelItemBinding.bind(view)

    override fun bind(model: ShortlistHolidayItemUiModel, listener: Listener) {
        super.bind(model, listener)
        loadImage(model.holidayImageUrl, applyPadding = false)
        itemView.findViewById<TextView>(R.id.hotel_name).text = model.holidayHotelName
        itemView.findViewById<TextView>(R.id.price).text = model.holidayPrice
    }
}
