/*
 * Turns a list of BaseViewModels into RecyclerView rows and picks each row's holder and layout
 * from the model's modelType. getItemViewType reports that type, onCreateViewHolder maps it to a
 * holder, and onBindViewHolder hands the item and the shared AlraNiaBinder to that holder. Types 6
 * and 7 get carousel holders that are also given the view type, and DestinationCarouselAdapter
 * later uses it to choose its item layout.
 */
package com.valraren.tda.components.alrania.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.alrania.adapters.viewholders.DestinationCarouselViewHolder
import com.valraren.tda.components.alrania.adapters.viewholders.DestinationCarouselViewHolder2
import com.valraren.tda.components.alrania.adapters.viewholders.DestinationGenericImageViewHolder
import com.valraren.tda.components.alrania.adapters.viewholders.DestinationImageViewHolder
import com.valraren.tda.components.alrania.adapters.viewholders.DestinationMapViewHolder
import com.valraren.tda.components.alrania.adapters.viewholders.DestinationWelcomeHeaderViewHolder
import com.valraren.tda.components.tuiwelcome.adapter.viewholders.DestinationHighlightsViewHolder
import app.destination2.AlraNiaBinder
import app.adapters.BaseRecyclerAdapter

/**
 * The listener is passed unchanged to every holder on each bind, and the holders check or cast it
 * against AlraNiaBinder themselves.
 */
class AlraNiaAdapter(
    val listener: AlraNiaBinder
) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    /**
     * Each item must be a BaseViewModel or the cast throws, and the returned modelType is the
     * viewType that onCreateViewHolder later receives.
     */
    override fun getItemViewType(position: Int) =
        (currentList[position] as BaseViewModel).modelType

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {

        // View types are the model types of the listed BaseViewModels
        return when (viewType) {
            // Types 6 and 7 inflate the same grid layout and differ in holder class. Both forward
            // viewType so the nested adapter can choose between its two item layouts.
            6 -> {
                DestinationCarouselViewHolder(
                    itemView = parent.inflateWithContext(R.layout.viewholder_destination_grid),
                    viewType = viewType
                )
            }
            7 -> {
                DestinationCarouselViewHolder2(
                    parent.inflateWithContext(R.layout.viewholder_destination_grid),
                    viewType
                )
            }
            2 -> {
                DestinationGenericImageViewHolder(
                    parent.inflateWithContext(R.layout.viewholder_generic_image)
                )
            }
            3 -> {
                DestinationMapViewHolder(
                    parent.inflateWithContext(R.layout.viewholder_destination_map)
                )
            }
            4 -> {
                DestinationWelcomeHeaderViewHolder(
                    parent.inflateWithContext(R.layout.viewholder_destination_welcome_header)
                )
            }
            5 -> {
                DestinationImageViewHolder(
                    parent.inflateWithContext(R.layout.viewholder_destination_illustration)
                )
            }
            25 -> {
                DestinationHighlightsViewHolder(
                    parent.inflateWithContext(R.layout.tui_welcome_viewholder)
                )
            }
            else -> {
                // Any other model type falls back to BaseRecyclerAdapter's own holder creation.
                super.onCreateViewHolder(parent, viewType)
            }
        } as BaseViewHolder<BaseViewModel>
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int
    ) {
        // getItem(position) is the model whose modelType chose this holder, so each holder
        // receives the kind of model it was built for.
        holder.onBind(
            getItem(position),
            listener
        )
    }
}
