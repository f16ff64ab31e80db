/*
 * Tells ListAdapter how to match group rows across list updates. Items count as the same row only
 * when id and modelType both match, and content counts as unchanged when equals holds.
 */
package app.meltemex.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.meltemex.models.GroupUIModel

object GroupDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {

    override fun areItemsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel,
    ): Boolean {
        // A mismatch in id or modelType returns false at once. On a match the old item is cast to
        // GroupUIModel, so a non-group item with matching keys throws.
        return if (oldItem.id == newItem.id && oldItem.modelType == newItem.modelType) {
            (oldItem as GroupUIModel).groupName == oldItem.groupName &&
                oldItem.groupCode == oldItem.groupCode
        } else false
    }

    /**
     * Change detection depends wholly on how the model class defines equals.
     */
    override fun areContentsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel
    ) = oldItem == newItem
}
