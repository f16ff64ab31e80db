/*
 * Tells DiffUtil, through the ListAdapters that use it, whether two card models are the same item
 * and whether their shown contents match, so that only changed rows are rebound.
 */
package highlights.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel

object BaseCardDiffCallback : DiffUtil.ItemCallback<BaseCardUIModel>() {

    override fun areContentsTheSame(oldItem: BaseCardUIModel, newItem: BaseCardUIModel): Boolean {
        // Relies on the model's equals; any differing property triggers a rebind.
        return oldItem == newItem
    }

    /**
     * Identity needs id, modelType and title all equal, so a retitled card is treated as one
     * removal plus one insertion rather than a content change.
     */
    override fun areItemsTheSame(oldItem: BaseCardUIModel, newItem: BaseCardUIModel): Boolean {
        return oldItem.id == newItem.id &&
                oldItem.modelType == newItem.modelType &&
                oldItem.title == newItem.title
    }
}
