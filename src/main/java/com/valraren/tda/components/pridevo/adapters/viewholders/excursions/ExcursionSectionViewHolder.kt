/*
 * Shows an excursions section: a header title above a horizontal RecyclerView of excursion cards.
 * onBind casts the item to ExcursionUiModel and builds a new ExcursionCardsAdapter that carries
 * the listener. It then attaches that adapter with a horizontal LinearLayoutManager and submits
 * the section's card models, which are bound through ExcursionCardViewHolder.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.excursions

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.ListHeaderBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.uimodels.ExcursionUiModel

class ExcursionSectionViewHolder(view: View) : BaseViewHolder<Any>(view) {

    // Binds the layout's views, failing on the first missing one.
    private val binding: ListHeaderBinding = run {
        var missingId = R.id.excursion_header
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.excursion_header)
        if (title != null) {
            missingId = R.id.excursion_recyclerview
            val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.excursion_recyclerview)
            if (list != null) {
                return@run ListHeaderBinding(view as ConstraintLayout, title, list)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * This is assigned at the start of every onBind and read only after that assignment.
     */
    private lateinit var excursionsCardAdapter: ExcursionCardsAdapter

    override fun bindPosition(position: Int) {
        binding.title.setContentDescriptionIndexed(R.string.holiday_details_excursion_header, position)
        binding.list.setContentDescriptionIndexed(R.string.holiday_details_excursion_carousel_container, position)
    }

    override fun onBind(item: Any, listener: Listener) {
        // Any other item type makes this cast throw ClassCastException.
        val model = item as ExcursionUiModel
        refreshPosition()
        excursionsCardAdapter = ExcursionCardsAdapter(listener)
        Sydalio.setText2(binding.title, model.sectionTitle)

        if (excursionsCardAdapter.currentList.isEmpty()) {
            binding.list.run {
                adapter = excursionsCardAdapter
                // Passing false for reverseLayout keeps the horizontal list in normal start-to-end
                // order.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            // Hands the section's card models to the adapter, which binds each one with the
            // listener given to it above.
            excursionsCardAdapter.submitList(model.cardUiModels)
        }
    }
}
