/*
 * Shows a titled grid of destination cards. A nested RecyclerView in this holder has its own
 * DestinationCarouselAdapter, built with the outer view type. The grid, its adapter and its
 * spacing decoration are set up once in init. Each onBind then fills the header, passes the
 * listener to the adapter and submits the item list. Because the nested adapter outlives single
 * binds, each bind replaces its listener and its list.
 */
package com.valraren.tda.components.alrania.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.init
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.alrania.adapters.DestinationCarouselAdapter
import com.valraren.tda.components.alrania.adapters.GridSpacingItemDecoration
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselUiModel
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselItemUiModel
import app.destination2.AlraNiaBinder
import app.ui.binding3.NestedRecyclerBinding

class DestinationCarouselViewHolder2(view: View, viewType: Int)  : BaseViewHolder<Any>(view) {

    val binding: NestedRecyclerBinding = NestedRecyclerBinding.bind(view)
    val adapter: DestinationCarouselAdapter = DestinationCarouselAdapter(viewType = viewType)
    val itemDecoration = GridSpacingItemDecoration(view.context)

    init {
        // The layout manager has 3 spans, so for example 7 items lay out as rows of 3, 3 and 1.
        // This setup runs only when the holder is created, so rebinding never adds a second
        // spacing decoration.
        binding.nestedRecyclerView.init(
            layoutManager = { GridLayoutManager(view.context, 3) },
            adapter = { adapter },
            optionalItemDecorations = {
                isNestedScrollingEnabled = false
                addItemDecoration(itemDecoration)
            }
        )
    }

    override fun onBind(item: Any, listener: BaseViewHolder.Listener) {
        val uiModel = item as DestinationCarouselUiModel
        refreshPosition()

        binding.title.setText(uiModel.headerTitle)
        binding.subtitle.setStringOrHide(uiModel.headerSubtitle)

        // The listener must be a AlraNiaBinder, or this cast throws ClassCastException.
        assignListener(listener as AlraNiaBinder)

        // The list is nullable and is handed to the adapter unchanged.
        submitList(uiModel.list)
    }

    private fun assignListener(binder: AlraNiaBinder) {
        // Replaced on each bind, so the adapter keeps only the binder from the latest bind.
        adapter.listener = binder
    }

    private fun submitList(list: List<DestinationCarouselItemUiModel>?) {
        adapter.submitList(list)
    }

    override fun bindPosition(position: Int) = with(binding) {
        title.setContentDescriptionIndexed(R.string.destination_grid_title, position )
        subtitle.setContentDescriptionIndexed(R.string.destination_grid_subtitle, position )
        nestedRecyclerView.setContentDescriptionIndexed(R.string.destination_grid, position )
    }
}
