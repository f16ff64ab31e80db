/*
 * Adapts a diffed list of BaseViewModel items to a RecyclerView, choosing a holder by each item's
 * modelType. Type 5001 gets a paragraph SectionViewHolder, other types fall through to the base
 * adapter, and every bind passes the one shared listener.
 */
package app.sections

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

internal class ViewModelListAdapter(
    private val listener: BaseViewHolder.Listener
) :
    BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            5001 -> SectionViewHolder(
                view = parent.inflateWithContext(R.layout.body_17_light_paragraph))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        with(holder) {
            onBind(getItem(position), listener)
        }
    }

    /**
     * A row reaches SectionViewHolder only when its model's modelType is 5001.
     */
    override fun getItemViewType(position: Int) = currentList[position].modelType
}
