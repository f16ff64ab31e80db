/*
 * Grid adapter for the guides list that picks a view holder and layout for each view type, then
 * binds each model from the current list with the shared listener. View types 0, 4, 5 and 7 use
 * the item layout, types 1 and 6 use the header layout, and any other type is left to the base
 * adapter. Types 0, 1 and 6 are also reported to the base grid as two-column headers.
 */
package app.guides.adapters

import android.view.ViewGroup
import app.adapters.BaseGridRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.guides.adapters.viewholders.guides.CountryViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.DestinationViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.HotelViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.MasterListItemViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.RegionDetailsViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.RegionViewHolder

class GuidesListAdapter(listener: BaseViewHolder.Listener) :
    BaseGridRecyclerAdapter(
        listener, BaseViewModelDiffCallback
    ) {
    /**
     * Reads the modelType of the model at the position, so a model of type 6 returns true and one
     * of type 4 returns false. An out-of-range position throws.
     */
    override fun isTwoColumnHeader(position: Int): Boolean {
        return currentList[position].modelType == 6 ||
            currentList[position].modelType == 1 ||
            currentList[position].modelType == 0
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        // Each branch casts its concrete holder to BaseViewHolder<BaseViewModel> so that one
        // return type fits every case. For example, view type 5 inflates the item layout into a
        // HotelViewHolder.
        return when (viewType) {
            0 -> RegionViewHolder(
                viewGroup.inflateWithContext(
                    R.layout.viewholder_base_item
                )
            ) as BaseViewHolder<BaseViewModel>
            1 -> CountryViewHolder(
                viewGroup.inflateWithContext(
                    R.layout.viewholder_base_header
                )
            ) as BaseViewHolder<BaseViewModel>
            4 -> DestinationViewHolder(
                viewGroup.inflateWithContext(
                    R.layout.viewholder_base_item
                )
            ) as BaseViewHolder<BaseViewModel>
            5 -> HotelViewHolder(
                viewGroup.inflateWithContext(
                    R.layout.viewholder_base_item
                )
            ) as BaseViewHolder<BaseViewModel>
            6 -> RegionDetailsViewHolder(
                viewGroup.inflateWithContext(
                    R.layout.viewholder_base_header
                )
            ) as BaseViewHolder<BaseViewModel>
            7 -> MasterListItemViewHolder(
                viewGroup.inflateWithContext(
                    R.layout.viewholder_base_item
                )
            ) as BaseViewHolder<BaseViewModel>
            else -> super.onCreateViewHolder(
                viewGroup,
                viewType
            )
        }
    }

    override fun onBindViewHolder(
        baseViewHolder: BaseViewHolder<BaseViewModel>,
        position: Int
    ) {
        // Binds from currentList rather than getItem, and passes the listener that was given to
        // the base constructor.
        val model: BaseViewModel = currentList[position]
        baseViewHolder.onBind(model, listener)
    }
}
