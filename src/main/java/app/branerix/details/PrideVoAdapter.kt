/*
 * Shows a list of BaseViewModel items, choosing each row's holder from the item's own type.
 * getItemViewType returns each item's modelType, and onCreateViewHolder builds a MapViewHolder for
 * type 1 and passes every other type to the base adapter. onBindViewHolder then hands the item and
 * the shared listener to the holder's onBind.
 */
package app.branerix.details

import app.adapters.BaseRecyclerAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import app.ui.map.MapViewHolder

class PrideVoAdapter(
    val listener: BaseViewHolder.Listener
) : BaseRecyclerAdapter<BaseViewModel>(
    diffUtil = BaseViewModelDiffCallback
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            // View type 1 shows the holiday map
            1 -> MapViewHolder(
                parent.inflateWithContext(R.layout.holiday_details_map_viewholder)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // The same listener from the constructor is passed to every holder on each bind.
        holder.onBind(getItem(position), listener)
    }

    override fun getItemViewType(position: Int): Int {
        val baseVM = currentList[position]
        return baseVM.modelType
    }
}
