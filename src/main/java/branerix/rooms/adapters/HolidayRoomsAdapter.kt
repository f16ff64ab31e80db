/*
 * Turns a list of BaseViewModel items into room views. Each item's modelType becomes its view
 * type, which onCreateViewHolder maps to a holder. Binding hands the holder only the item, with no
 * listener.
 */
package branerix.rooms.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.jalbelia.rooms.adapters.viewholders.JalbeLiaRoomDetailViewHolder

@Suppress("UNCHECKED_CAST")
class HolidayRoomsAdapter(context: Context)  : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            // Type 11 gets a room-detail holder on its own inflated layout. Any other type is
            // built by the base adapter.
            11 -> JalbeLiaRoomDetailViewHolder(
                parent.inflateWithContext(R.layout.holiday_config_room_detail_view_holder)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int
    ) = holder.onBind(
        getItem(position)
    )

    override fun getItemViewType(position: Int): Int {
        return currentList[position].modelType
    }
}
