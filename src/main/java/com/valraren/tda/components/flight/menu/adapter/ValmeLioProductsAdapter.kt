/*
 * Renders a mixed list of category headers and products in a RecyclerView, and ProductDiffCallback
 * decides which rows changed when a new list is submitted. getItemViewType reads each item's
 * viewType, and onCreateViewHolder turns 0 into a category holder and 1 into a product holder.
 * onBindViewHolder then hands the item and the shared listener to that holder.
 */
package com.valraren.tda.components.flight.menu.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

class ValmeLioProductsAdapter(
    private val listener: ValmeLioCategoryProductListener
) : ListAdapter<ValmeLioProductsUI, RecyclerView.ViewHolder>(ProductDiffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only if both holder classes created below extend BaseViewHolder;
        // otherwise binding throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder<ValmeLioProductsUI>).onBind(getItem(position), listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ValmeLioProductCategoryViewHolder(
                parent.inflateWithContext(R.layout.layout_flight_menu_product_category_view_holder)
            )
            1 -> ValmeLioProductViewHolder(
                parent.inflateWithContext(R.layout.layout_flight_menu_product_view_holder)
            )
            else -> throw IllegalArgumentException("Unexpected view holder type")
        }
    }

    /**
     * Any viewType other than 0 or 1 reaches the throwing branch of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType
}
