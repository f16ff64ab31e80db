package app.search.filters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.search.filters.models.RadioButtonItemModel

class RadioButtonItemDiffCallback : DiffUtil.ItemCallback<RadioButtonItemModel>() {

    override fun areItemsTheSame(
        oldItem: RadioButtonItemModel,
        newItem: RadioButtonItemModel
    ): Boolean {
        return oldItem.modelType == newItem.modelType
    }

    override fun areContentsTheSame(
        oldItem: RadioButtonItemModel,
        newItem: RadioButtonItemModel
    ): Boolean {
        // Only the checked state is compared, so changes in other fields alone do not trigger a
        // rebind.
        return oldItem.isChecked == newItem.isChecked
    }
}
