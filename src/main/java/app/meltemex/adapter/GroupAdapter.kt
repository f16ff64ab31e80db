/*
 * Shows group models in a RecyclerView. ListAdapter diffs each submitted list with
 * GroupDiffCallback, onCreateViewHolder inflates a GroupViewHolder for each row, and
 * onBindViewHolder passes the row's item and the shared GroupListener to that holder.
 */
package app.meltemex.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.meltemex.holders.GroupViewHolder
import com.valraren.tda.components.meltemex.models.GroupUIModel

class GroupAdapter(
    private val listener: GroupListener,
) : ListAdapter<BaseViewModel, RecyclerView.ViewHolder>(GroupDiffCallback) {

    /**
     * Implementers add onGroupSelected, which takes a group id, to the base holder listener.
     */
    abstract class GroupListener : BaseViewHolder.Listener() {
        abstract fun onGroupSelected(groupId: String)
    }

    /**
     * Every item in currentList must be a GroupUIModel here; any other BaseViewModel subtype makes
     * the cast throw.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as BaseViewHolder<Any>)
            .takeIf {
                // Binding happens only when the item's modelType equals the view type reported for
                // the same position; otherwise the row keeps its old content.
                val itemViewModel = currentList[position]
                itemViewModel.modelType == getItemViewType(position)
            }
            ?.onBind(currentList[position] as GroupUIModel, listener)
    }

    /**
     * viewType is never read, so every row gets a GroupViewHolder whatever its modelType.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        GroupViewHolder(
            parent.inflateWithContext(R.layout.meltemex_group_view_holder),
        )

    /**
     * The view type is the item's own modelType.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].modelType
}
