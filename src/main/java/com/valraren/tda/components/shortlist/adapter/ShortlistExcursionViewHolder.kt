package com.valraren.tda.components.shortlist.adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.ui.binding3.ExcursionItemBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener

/**
 * A shortlisted excursion row (layout excursion_item): the excursion image, name and price plus the
 * common selection tick, more-options button and selection background.
 */
internal class ShortlistExcursionViewHolder(
    view: View,
    @DrawableRes selectionBackgroundRes: Int
) : ShortlistItemViewHolder2<ShortlistExcursionItemUiModel>(view, selectionBackgroundRes) {

    override val binding: ExcursionItemBinding = ExcursionItemBinding.bind(view)

    override fun bind(model: ShortlistExcursionItemUiModel, listener: Listener) {
        super.bind(model, listener)
        // The model carries the image url in its subtitle (see ShortlistDataConsumer).
        loadImage(model.subtitle, applyPadding = false)
        itemView.findViewById<TextView>(R.id.excursion_name).text = model.excursionName
        itemView.findViewById<TextView>(R.id.price).text = model.price
    }
}
