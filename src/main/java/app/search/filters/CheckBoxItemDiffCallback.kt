package app.search.filters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel

class CheckBoxItemDiffCallback : DiffUtil.ItemCallback<CheckBoxItemModel>() {

    override fun areItemsTheSame(oldItem: CheckBoxItemModel, newItem: CheckBoxItemModel): Boolean {
        return oldItem.modelType == newItem.modelType
    }

    override fun areContentsTheSame(
        oldItem: CheckBoxItemModel,
        newItem: CheckBoxItemModel
    ): Boolean {
        // The whole model is compared, so a change in any field rebinds the row.
        return oldItem == newItem
    }
}
