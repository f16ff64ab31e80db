/*
 * Shows check-in passenger rows. An item whose modelType is 21000 gets a pax holder on its own
 * inflated layout, and any other type goes to the base adapter. Each holder is bound with its item
 * and the listener given at construction.
 */
package hotel.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.adapter.viewholders.PaxViewHolder

class HotelCheckInAdapter(private val listener: BaseViewHolder.Listener) :
    BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        21000 -> PaxViewHolder(parent.inflateWithContext(R.layout.hotel_checkinpax_viewholder))
        else -> super.onCreateViewHolder(parent, viewType)
    }

    /**
     * The item is read straight from currentList by position, the same list getItemViewType reads.
     * So the view type and the bound item come from one entry.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) =
        holder.onBind(currentList[position], listener)

    override fun getItemViewType(position: Int): Int {
        return currentList[position].modelType
    }
}
