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
        // The whole model is compared, so a change in any field triggers a rebind.
        return oldItem == newItem
    }
}
