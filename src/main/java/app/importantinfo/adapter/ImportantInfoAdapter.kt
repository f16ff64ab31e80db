/*
 * Adapter for a list of BaseViewModel rows in which each row's view type is the item's modelType.
 * Type 0 gets a header holder inflated from the section layout, and every other type is created by
 * the base adapter. Each holder is bound with its item and the one shared listener.
 */
package app.importantinfo.adapter

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import app.importantinfo.ui.ImportantInfoHeaderViewHolder
import app.importantinfo.ui.ImportantInfoHeaderViewHolder.ImportantInfoListener
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

@StabilityInferred(parameters = 0)
class ImportantInfoAdapter(val listener: ImportantInfoListener) :
    BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return if (viewType == 0) {
            ImportantInfoHeaderViewHolder(inflateWithContext(parent, R.layout.important_info_viewholder_section))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(getItem(position), listener)
    }

    override fun getItemViewType(position: Int): Int {
        // For example, an item whose modelType is 0 makes onCreateViewHolder build the header
        // holder.
        return currentList[position].modelType
    }
}
