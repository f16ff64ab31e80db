package com.valraren.tda.components.flight.menu.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryUIModel

/**
 * Lists the menu categories. Updates are diffed by categoryId through
 * ValmeLioCategoryDiffCallback.
 */
class ValmeLioCategoryAdapter(
    private val listener: ValmeLioCategoryListener
) : ListAdapter<ValmeLioCategoryUIModel, RecyclerView.ViewHolder>(ValmeLioCategoryDiffCallback.DIFF_CALLBACK) {

    /**
     * There is a single view type, so every holder is a ValmeLioCategoryViewHolder and the cast
     * holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ValmeLioCategoryViewHolder).onBind(getItem(position), listener = listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ValmeLioCategoryViewHolder(
            parent.inflateWithContext(R.layout.layout_flight_menu_category_view_holder)
        )
    }
}
