/*
 * Binds a list of checklist view models to holders chosen by each model's type, and gives every
 * holder the same listener.
 */
package app.checklist

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapters.BaseRecyclerAdapter
import app.checklist.ui.ChecklistViewHolder as ChecklistListener
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import ui.checklist.ChecklistItemViewHolder
import ui.checklist.ChecklistViewHolder

class ChecklistAdapter(
    private val listener: ChecklistListener,
    diffUtil: DiffUtil.ItemCallback<BaseViewModel>
) : BaseRecyclerAdapter<BaseViewModel>(diffUtil) {

    override fun onCreateViewHolder(
        parent : ViewGroup,
        viewType : Int
    ) : BaseViewHolder<BaseViewModel> {
        // Types 0 and 1 both inflate checklist_item but wrap it in different holders; any other
        // type falls back to the base adapter.
        return when (viewType) {
            0 ->
                ChecklistViewHolder(parent.inflateWithContext(R.layout.checklist_item))
            1 ->
                ChecklistItemViewHolder(parent.inflateWithContext(R.layout.checklist_item))

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder
            .onBind(getItem(position), listener)
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes from the model itself, so it must be a value handled here or by the
        // base adapter.
        return currentList[position].modelType
    }
}
