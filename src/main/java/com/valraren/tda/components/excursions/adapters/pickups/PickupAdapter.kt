/*
 * Supplies pickup rows and group headers to a RecyclerView from one mixed list of view models. The
 * view type of each position is read straight from the item's modelType, so the list itself
 * decides whether a row or a header is created. One PickupListener is handed to every holder on
 * bind, and row holders use it to report selections.
 */
package com.valraren.tda.components.excursions.adapters.pickups

import android.view.ViewGroup
import app.adapters.BaseRecyclerAdapter
import app.pickup.PickupDetailDiffCallback
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel

class PickupAdapter(
    private val listener: PickupListener,
) : BaseRecyclerAdapter<BaseViewModel>(PickupDetailDiffCallback) {

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // Unchecked casts hold only if items with modelType 0 are PickupDetailUiModel and items
        // with 1 are PickupHeaderUiModel; PickupSectionDecoration relies on the same 0 and 1
        // numbering.
        return when (viewType) {
            0 -> {
                PickupViewHolder(parent.inflateWithContext(R.layout.excursion_pickup_viewholder)) as BaseViewHolder<BaseViewModel>
            }
            1 -> {
                PickupHeaderViewHolder(parent.inflateWithContext(R.layout.excursion_pickup_header_viewholder)) as BaseViewHolder<BaseViewModel>
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // The same listener goes to headers as well, which ignore it.
        holder.onBind(currentList[position], listener)
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].modelType
    }

    /**
     * PickupViewHolder casts its listener to this type, so a listener of any other type leaves row
     * clicks doing nothing.
     */
    abstract class PickupListener : BaseViewHolder.Listener() {
        abstract fun onPickupSelected(pickupDetail: PickupDetailUiModel)
    }

}
