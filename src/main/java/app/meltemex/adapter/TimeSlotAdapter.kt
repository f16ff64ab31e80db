/*
 * Shows time-slot models in a RecyclerView. ListAdapter diffs submitted lists through
 * TimeSlotDiffCallback, onCreateViewHolder inflates a TimeSlotViewHolder for each row, and
 * onBindViewHolder gives each holder its item plus the one TimeSlotListener.
 */
package app.meltemex.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.meltemex.holders.TimeSlotViewHolder
import com.valraren.tda.components.meltemex.models.TimeSlotUIModel

class TimeSlotAdapter(
    private val listener: TimeSlotListener,
) : ListAdapter<BaseViewModel, RecyclerView.ViewHolder>(TimeSlotDiffCallback) {

    /**
     * Implementers add onTimeSlotSelected, which takes a slot id, to the base holder listener.
     */
    abstract class TimeSlotListener : BaseViewHolder.Listener() {
        abstract fun onTimeSlotSelected(slotId: String)
    }

    /**
     * Both the holder cast and the item cast assume every row is a TimeSlotUIModel; any other item
     * type throws on binding.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as BaseViewHolder<TimeSlotUIModel>)
            .takeIf {
                // The row is bound only if the item's modelType matches the view type reported for
                // its position; otherwise binding is skipped.
                val itemViewModel = currentList[position]
                itemViewModel.modelType == getItemViewType(position)
            }
            ?.onBind(currentList[position] as TimeSlotUIModel, listener)
    }

    /**
     * viewType is ignored, so one holder class and one layout serve every row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        TimeSlotViewHolder(
            parent.inflateWithContext(R.layout.meltemex_time_slot_view_holder),
        )

    /**
     * The view type comes straight from the item's modelType.
     */
    override fun getItemViewType(position: Int) = currentList[position].modelType
}
