package com.valraren.tda.components.shortlist.adapter

import android.view.View

/**
 * The long press of a shortlist row: it asks the screen to start selecting with [item]. The press
 * is consumed only when the screen takes the item; without a screen listener nothing happens.
 * [kind] tells which row part was pressed; every part starts the selection the same way.
 */
class LongClickHandler(
    private val listener: AbstractShortlistItemViewHolder?,
    private val item: BaseShortlistItemUiModel,
    private val kind: Int,
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean = listener?.isValidItem(item) ?: false
}
