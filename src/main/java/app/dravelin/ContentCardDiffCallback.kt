/*
 * Lets ListAdapter match cards by title alone. For example, an old and a new card with the same
 * title but a new description count as one item whose contents changed.
 */
package app.dravelin

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.core.utils.braze.model.ContentCardUiModel

class ContentCardDiffCallback : DiffUtil.ItemCallback<ContentCardUiModel>() {
    override fun areItemsTheSame(oldItem: ContentCardUiModel, newItem: ContentCardUiModel): Boolean {
        // Cards that share a title are matched as the same item.
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: ContentCardUiModel, newItem: ContentCardUiModel): Boolean {
        return oldItem.title == newItem.title
            && oldItem.description == newItem.description
    }
}
