/*
 * Shows a horizontally scrolling list of feature items inside a list row. The constructor attaches
 * a single adapter and a horizontal layout manager to the row's RecyclerView. onBind passes the
 * model's items to that adapter, and bindPosition labels the list for accessibility using the row
 * position.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.FeaturesCarouselUiModel
import app.ui.binding3.RecyclerPairBinding

@StabilityInferred(parameters = 0)
class FeaturesViewHolder(view: View) :
    BaseViewHolder<Any>(view) {

    /**
     * The item view must itself be a RecyclerView. It is passed as both arguments, and first is
     * the list used below.
     */
    private val binding = (view as RecyclerView).let { RecyclerPairBinding(it, it) }

    private val featureAdapter: FeatureAdapter by lazy { FeatureAdapter() }

    init {
        binding.first.setupRecyclerView(
            { LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false) },
            { featureAdapter },
            null,
        )
    }

    override fun onBind(model: Any, listener: Listener) {

        with(model as FeaturesCarouselUiModel) {
            refreshPosition()

            with(binding) {
                featureAdapter.submitList(items)
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.first.setContentDescriptionIndexed(
            R.string.excursion_features_list,
            position
        )
    }
}
