/*
 * Feeds holiday detail sections into a list that diffs through the shared PrideVoDiffCallback
 * instance. Binding and view-type lookup work the same way as in PriceBreakdownAdapter, but this
 * adapter handles its own set of section numbers: 3, 6 to 10 and 25.
 */
package com.valraren.tda.components.pridevo.adapters

import app.adapters.BaseRecyclerAdapter
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.pridevo.adapters.viewholders.BoardBasisViewHolder
import com.valraren.tda.components.pridevo.adapters.viewholders.ConceptViewHolder
import com.valraren.tda.components.pridevo.adapters.viewholders.FeatureViewHolder
import com.valraren.tda.components.pridevo.adapters.viewholders.LegalImagesViewHolder
import com.valraren.tda.components.pridevo.adapters.viewholders.WeatherViewHolder
import com.valraren.tda.components.pridevo.adapters.viewholders.excursions.ExcursionSectionViewHolder
import com.valraren.tda.components.pridevo.adapters.viewholders.rooms.RoomsViewHolder

/**
 * Shows holiday detail sections. Each item's modelType picks its view holder, and
 * PrideVoItemDecoration keys spacing and dividers on the same numbers.
 */
class PrideVoAdapter(
    private val listener: BaseViewHolder.Listener
) : BaseRecyclerAdapter<BaseViewModel>(PrideVoDiffCallback.instance) {

    /**
     * Each known type inflates its own layout; numbers outside this set go to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> = when (viewType) {
        3 -> FeatureViewHolder(parent.inflateWithContext(R.layout.holiday_details_featured_viewholder))
        // The rooms holder is cast so every branch of the when returns the adapter's holder type.
        6 -> RoomsViewHolder(parent.inflateWithContext(R.layout.holiday_details_rooms_viewholder)) as BaseViewHolder<BaseViewModel>
        7 -> ConceptViewHolder(
            parent.inflateWithContext(R.layout.holiday_details_concept_viewholder)
        )
        8 -> BoardBasisViewHolder(
            parent.inflateWithContext(R.layout.holiday_details_board_basis_viewholder)
        )
        9 -> LegalImagesViewHolder(
            parent.inflateWithContext(R.layout.holiday_details_legal_images_viewholder)
        )
        10 -> WeatherViewHolder(
            parent.inflateWithContext(R.layout.holiday_details_weather_viewholder)
        )
        // Type 25, like type 6, also gets section spacing and an inset divider from
        // PrideVoItemDecoration.
        25 -> ExcursionSectionViewHolder(
            parent.inflateWithContext(R.layout.holiday_details_excursion_viewholder)
        )
        else -> super.onCreateViewHolder(parent, viewType)
    }

    /**
     * The same listener object is handed to the holders of every section, whatever their type.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(getItem(position), listener)
    }

    /**
     * Indexes currentList directly, so the position must lie inside the submitted list.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].modelType
}
