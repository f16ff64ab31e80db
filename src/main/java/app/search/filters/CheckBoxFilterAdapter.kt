/*
 * Lists check box filter options, diffing each submitted list with CheckBoxItemDiffCallback. Every
 * row is a CheckBoxViewHolder inflated from one layout, given the adapter's style and bound with
 * the shared listener.
 */
package app.search.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.holders.CheckBoxViewHolder
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel

class CheckBoxFilterAdapter(
    private val listener: BaseViewHolder.Listener,
    private val style: Int,
) : ListAdapter<CheckBoxItemModel, RecyclerView.ViewHolder>(CheckBoxItemDiffCallback()) {

    /**
     * The cast holds because onCreateViewHolder only ever builds CheckBoxViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CheckBoxViewHolder).onBind(getItem(position), listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CheckBoxViewHolder(
            parent.inflateWithContext(
                R.layout.results_filter_checkbox_item
            ),
            style
        )

    /**
     * onCreateViewHolder ignores this type, so every modelType gets the same holder and layout.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).modelType

}
