/*
 * Shows a diffed list of BaseViewModel rows in a RecyclerView, picking each row's holder by the
 * item's modelType. getItemViewType reports modelType, and onCreateViewHolder turns type 24 into a
 * room type holder and sends any other type to the base adapter. onBindViewHolder then hands the
 * item at that position to whichever holder was created.
 */
package app.holiday.roomtype

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import roomtype.RoomTypeViewHolder

class RoomTypeDetailsAdapter(context: Context) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            // View type of the room type details rows
            24 -> RoomTypeViewHolder(
                parent.inflateWithContext(R.layout.holiday_details_room_type_details_view_holder)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(item = getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        // The value returned here is the viewType that onCreateViewHolder receives, so a model
        // must report 24 to get the room type layout.
        return currentList[position].modelType
    }
}
