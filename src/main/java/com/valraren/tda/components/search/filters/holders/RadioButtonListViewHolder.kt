/*
 * Binds a titled section of radio options. onBind sets the title, feeds the model's items to a new
 * RadioButtonFilterAdapter and lays them out in a single column. bindPosition writes the section
 * title's accessibility description. The adapter gets the filtersListener passed to the
 * constructor, not the listener that onBind receives.
 */
package com.valraren.tda.components.search.filters.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.filters.RadioButtonFilterAdapter
import app.ui.binding3.FilterSectionBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.models.RadioButtonModel
import searchfilters.SearchFilterViewHolder

@StabilityInferred(parameters = 0)
class RadioButtonListViewHolder(view: View, private val filtersListener: SearchFilterViewHolder) : BaseViewHolder<RadioButtonModel>(view) {

    private val binding = FilterSectionBinding.bind(view)
    /**
     * lateinit, so reading it before the first onBind throws; each bind replaces it.
     */
    private lateinit var adapter: RadioButtonFilterAdapter

    override fun bindPosition(position: Int) {
        binding.filterTitle.contentDescription =
            Sydalio.getStringFrom(
                itemView.context,
                R.string.result_filter_radio_buttons_section_title
            ) + " " + "position: $position"
    }

    override fun onBind(model: RadioButtonModel, listener: Listener) {
        refreshPosition()
        Sydalio.setText2(binding.filterTitle, model.title)
        // A new adapter and a new layout manager are created on every bind, so nothing from the
        // previously bound model carries over.
        adapter = RadioButtonFilterAdapter(filtersListener)
        adapter.submitList(model.radioButtonItemList)
        binding.filterList.adapter = adapter
        binding.filterList.layoutManager =
            LinearLayoutManager(itemView.context)
    }
}
