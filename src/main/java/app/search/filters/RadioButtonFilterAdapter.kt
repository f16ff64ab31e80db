/*
 * Lists radio button filter options, diffing each submitted list with RadioButtonItemDiffCallback.
 * Each row is a RadioButtonViewHolder inflated from one layout and bound with the shared filter
 * listener.
 */
package app.search.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.components.search.filters.holders.RadioButtonViewHolder
import com.valraren.tda.components.search.filters.models.RadioButtonItemModel
import searchfilters.SearchFilterViewHolder

class RadioButtonFilterAdapter(
    private val filterListener: SearchFilterViewHolder
) : ListAdapter<RadioButtonItemModel, RecyclerView.ViewHolder>(RadioButtonItemDiffCallback()) {

    /**
     * The cast holds because onCreateViewHolder only creates RadioButtonViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RadioButtonViewHolder).onBind(getItem(position), filterListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RadioButtonViewHolder(
            parent.inflateWithContext(
                R.layout.results_filter_radio_button_item
            )
        )

    /**
     * The view type comes from modelType, but creation ignores it, so every type is inflated from
     * the same layout.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).modelType

}
