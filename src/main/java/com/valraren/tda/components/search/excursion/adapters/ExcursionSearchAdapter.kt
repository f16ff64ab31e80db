/*
 * Shows a mixed list of search rows. Each item's modelType selects which view holder and layout
 * are created, and every holder is bound with the listener passed in at construction. Submitted
 * lists are diffed with ExcursionSearchDiffCallback, so only rows that changed are rebound. Click
 * handling stays in the holders, and each one casts the shared listener to the type it needs.
 */
package com.valraren.tda.components.search.excursion.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.excursion.adapters.viewholders.CategoryViewHolder
import com.valraren.tda.components.search.excursion.adapters.viewholders.NoResultsViewHolder
import com.valraren.tda.components.search.excursion.adapters.viewholders.SearchDetailViewHolder
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel

internal class ExcursionSearchAdapter(private val listener: BaseViewHolder.Listener) : ListAdapter<BaseViewModel, RecyclerView.ViewHolder>(
    ExcursionSearchDiffCallback()
) {

    /**
     * Listener for search rows. SearchNearbyViewHolder calls onNearbyClicked and
     * DetailClickCallback calls onDetailSelected, but each does so only when the adapter's
     * listener is of this type; with any other listener those taps do nothing.
     */
    abstract class ExcursionSearchListener: BaseViewHolder.Listener() {
        abstract fun onNearbyClicked()

        abstract fun onDetailSelected(model: DetailUiModel)
    }

    /**
     * The item's modelType is used directly as the view type, so it must be one of the values
     * handled in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).modelType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView: RecyclerView.ViewHolder = when (viewType) {
            1122 -> NoResultsViewHolder(
                parent.inflateWithContext(R.layout.viewholder_excursion_search_no_results)
            )

            10 -> CategoryViewHolder(
                parent.inflateWithContext(R.layout.viewholder_excursion_search_category)
            )

            11 -> SearchDetailViewHolder(
                parent.inflateWithContext(R.layout.viewholder_excursion_search_detail)
            )

            else -> {
                // Any modelType other than 1122, 10 or 11 ends here, so each new item type needs
                // its own case above.
                throw IllegalArgumentException("Unexpected view type $viewType")
            }
        }
        return inflatedView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<Any>).onBind(
            getItem(position),
            listener
        )
    }
}
