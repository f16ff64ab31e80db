package com.valraren.tda.components.search.excursion.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel

/**
 * A matching place in the excursion search list: its title and, when present, its description.
 * A tap reports the place through DetailClickCallback.
 */
internal class SearchDetailViewHolder(view: View) :
    BaseViewHolder<DetailUiModel>(view) {

    private val titleText: TextView = view.findViewById(R.id.search_detail_title)
    private val descriptionText: TextView = view.findViewById(R.id.search_detail_description)

    override fun onBind(model: DetailUiModel, listener: Listener) {
        refreshPosition()
        titleText.text = model.title
        descriptionText.text = model.description
        descriptionText.isVisible = !model.description.isNullOrBlank()
        // Taps are debounced by the delay_1000_millis resource.
        itemView.setDebouncedClickListener(R.integer.delay_1000_millis, DetailClickCallback(listener, model))
    }
}
