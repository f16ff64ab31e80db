package com.valraren.tda.components.shortlist.adapter

import android.view.View
import androidx.annotation.DrawableRes
import app.ui.binding3.ExcursionItemBinding

/**
 * A shortlisted excursion row (layout excursion_item): the excursion image plus the
 * common selection tick, more-options button and selection background.
 */
internal class ShortlistExcursionViewHolder(
    view: View,
    @DrawableRes selectionBackgroundRes: Int
) : ShortlistItemViewHolder2<ShortlistExcursionItemUiModel>(view, selectionBackgroundRes) {

    override val binding: ExcursionItemBinding = ExcursionItemBinding.bind(view)
}
