/*
 * Shows a titled horizontal carousel whose items come from a nested DestinationCarouselAdapter.
 * The inner list, its layout manager and its spacing are set up once when the holder is built.
 * Each bind only updates the header text, hands the listener to the nested adapter and submits the
 * new item list.
 */
package com.valraren.tda.components.alrania.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.NestedRecyclerBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.init
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.alrania.adapters.DestinationCarouselAdapter
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselUiModel
import app.holidays.decor.SpacingDecoration
import app.destination2.AlraNiaBinder

class DestinationCarouselViewHolder constructor(
    itemView: View,
    viewType: Int
) : BaseViewHolder<DestinationCarouselUiModel>(itemView) {

    private val binding = NestedRecyclerBinding.bind(itemView)
    /**
     * The viewType from the outer adapter is fixed here, so this holder's items always use one
     * layout.
     */
    private val nestedAdapter = DestinationCarouselAdapter(viewType)
    private val spacingDecoration =
        itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_16).let {
            SpacingDecoration(binding.nestedRecyclerView, it, it)
        }

    init {
        binding.nestedRecyclerView.init(
            {
                LinearLayoutManager(
                    itemView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            },
            { nestedAdapter }
        ) {
            isNestedScrollingEnabled = false
            // Added once in init rather than on bind, so rebinding never stacks extra offsets.
            addItemDecoration(spacingDecoration)
        }
    }

    override fun onBind(
        model: DestinationCarouselUiModel,
        listener: BaseViewHolder.Listener
    ) {
        refreshPosition()

        binding.apply {
            Sydalio.setText2(title, model.headerTitle)

            subtitle.setStringOrHide(model.headerSubtitle)
        }

        nestedAdapter.also {
            // The listener must be an AlraNiaBinder or this cast throws. It is set before
            // submitList so the nested adapter's lateinit listener exists before any item binds.
            it.listener = listener as AlraNiaBinder
            it.submitList(model.list)
        }
    }

    override fun bindPosition(position: Int) {
        binding.apply {
            title.setContentDescriptionIndexed(R.string.destination_carousel_title, position)
            subtitle.setContentDescriptionIndexed(R.string.destination_carousel_subtitle, position)
            nestedRecyclerView.setContentDescriptionIndexed(R.string.destination_carousel, position)
        }
    }
}
