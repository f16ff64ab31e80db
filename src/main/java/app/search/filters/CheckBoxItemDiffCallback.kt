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
        // Only the checked state is compared, so changes in other fields alone do not rebind a
        // row.
        return oldItem.isChecked == newItem.isChecked
    }
}
