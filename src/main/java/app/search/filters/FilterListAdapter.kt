/*
 * Shows the list of search filter sections, choosing a holder and layout from each model's
 * modelType and diffing submitted lists with FilterDiffCallback. Every row is bound with the same
 * SearchFilterViewHolder listener.
 */
package app.search.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.SeparatorViewHolder
import com.valraren.tda.components.search.filters.holders.CheckBoxListViewHolder
import com.valraren.tda.components.search.filters.holders.RadioButtonListViewHolder
import com.valraren.tda.components.search.filters.holders.RatingViewHolder
import com.valraren.tda.components.search.filters.holders.SliderFilterViewHolder
import com.valraren.tda.components.search.filters.holders.PriceFilterViewHolder
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.filters.models.RadioButtonModel
import searchfilters.SearchFilterViewHolder

class FilterListAdapter(
    private val filterListener: SearchFilterViewHolder,
) : ListAdapter<BaseFilterModel, RecyclerView.ViewHolder>(FilterDiffCallback()) {

    /**
     * Treating the holder as BaseViewHolder<Any> lets one bind call pass any filter model type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<Any>).onBind(getItem(position), filterListener)
    }

    /**
     * The value returned here is the viewType that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).modelType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // view types are the filter models' modelType values
        return when (viewType) {
            20008 ->
                SeparatorViewHolder(
                    parent.inflateWithContext(R.layout.viewholder_simple_separator_inset)
                )
            3 ->
                RatingViewHolder(parent.inflateWithContext(R.layout.results_filter_rating))
            1 ->
                SliderFilterViewHolder(parent.inflateWithContext(R.layout.results_filter_slider))
            // Types 0 and 2 share the section layout. Only the radio button list holder also gets
            // the listener at construction.
            0 ->
                CheckBoxListViewHolder(parent.inflateWithContext(R.layout.results_filter_section))
            2 ->
                RadioButtonListViewHolder(
                    parent.inflateWithContext(R.layout.results_filter_section),
                    filterListener,
                )
            -2 ->
                PriceFilterViewHolder(
                    parent.inflateWithContext(R.layout.result_filter_toggle_switch)
                )
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    class FilterDiffCallback : DiffUtil.ItemCallback<BaseFilterModel>() {

        /**
         * Rows count as the same item whenever their modelType matches. For example, any two check
         * box sections (type 0) are matched to each other.
         */
        override fun areItemsTheSame(oldItem: BaseFilterModel, newItem: BaseFilterModel): Boolean {
            return oldItem.modelType == newItem.modelType
        }

        override fun areContentsTheSame(
            oldItem: BaseFilterModel,
            newItem: BaseFilterModel
        ): Boolean {
            // DiffUtil only asks this after areItemsTheSame is true, so both models share a
            // modelType and the casts below agree.
            return when (oldItem.modelType) {
                // For radio button sections, only the hash of the radio button item list is
                // compared. Changes in the model's other fields therefore do not rebind the row.
                2 -> {
                    (oldItem as RadioButtonModel).radioButtonItemList.hashCode() ==
                            (newItem as RadioButtonModel).radioButtonItemList.hashCode()
                }
                else -> {
                    // Other types compare whole-model hash codes, so equal hashes count as
                    // unchanged contents.
                    oldItem.hashCode() == newItem.hashCode()
                }
            }
        }
    }
}
