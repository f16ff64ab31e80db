/*
 * Compares time-slot rows for ListAdapter. The same row requires equal id and modelType, and
 * unchanged content requires equals to hold between old and new items.
 */
package app.meltemex.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.meltemex.models.TimeSlotUIModel

object TimeSlotDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {
    /**
     * Differing id or modelType means different rows. Otherwise the old item is cast to
     * TimeSlotUIModel, which throws for any other model type.
     */
    override fun areItemsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel,
    ): Boolean =
        if (oldItem.id == newItem.id && oldItem.modelType == newItem.modelType) {
            (oldItem as TimeSlotUIModel).slotName == oldItem.slotName &&
                oldItem.slotCode == oldItem.slotCode
        } else false

    /**
     * Whether a row redraws depends entirely on the model's equals.
     */
    override fun areContentsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel,
    ) = oldItem == newItem
}
