/*
 * Binds one filter section that holds a titled list of checkboxes. onBind calls refreshPosition
 * first, then sets the title and installs a new CheckBoxFilterAdapter over the model's items. It
 * lays them out as a two-column grid or a single column, depending on isMultiSelectionHalf.
 * bindPosition writes the section title's accessibility description from the position it is given.
 */
package com.valraren.tda.components.search.filters.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.filters.CheckBoxFilterAdapter
import app.ui.binding3.FilterSectionBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.models.CheckBoxModel

@StabilityInferred(parameters = 0)
class CheckBoxListViewHolder(view: View) : BaseViewHolder<CheckBoxModel>(view) {

    private val binding = FilterSectionBinding.bind(view)

    override fun bindPosition(position: Int) {
        // For position 3 the description is the options title string followed by " position: 3".
        binding.filterTitle.contentDescription =
            Sydalio.getStringFrom(
                itemView.context,
                R.string.result_filter_options_title
            ) + " " + "position: $position"
    }

    override fun onBind(model: CheckBoxModel, listener: Listener) {
        refreshPosition()

        Sydalio.setText2(binding.filterTitle, model.title)

        // A new adapter is built on every bind and receives this section's itemPosition alongside
        // the listener, so the child rows are built with the index of the section they belong to.
        val adapter = CheckBoxFilterAdapter(listener, itemPosition)
        adapter.submitList(model.itemList)

        binding.filterList.adapter = adapter
        binding.filterList.layoutManager =
            if (model.isMultiSelectionHalf) {
                GridLayoutManager(itemView.context, 2)
            } else {
                LinearLayoutManager(itemView.context)
            }

        // A recycled holder keeps its RecyclerView and any decoration added earlier, and
        // RecyclerView adds up the offsets of every decoration, so the spacing is added only on
        // the first bind to keep it from stacking.
        if (binding.filterList.itemDecorationCount == 0) {
            binding.filterList.addItemDecoration(
                SpacingItemDecoration(itemView.context)
            )
        }
    }
}
