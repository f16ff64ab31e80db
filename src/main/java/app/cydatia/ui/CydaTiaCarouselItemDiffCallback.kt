/*
 * Diff rules for carousel items, where both checks use plain equality.
 */
package app.cydatia.ui

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaWidgetCarouselItemUiModel

class CydaTiaCarouselItemDiffCallback :
    DiffUtil.ItemCallback<CydaTiaWidgetCarouselItemUiModel>() {
    /**
     * Any changed field makes two items different. DiffUtil asks about contents only after this
     * returns true, so a carousel change always shows as remove plus insert.
     */
    override fun areItemsTheSame(
        oldItem: CydaTiaWidgetCarouselItemUiModel,
        newItem: CydaTiaWidgetCarouselItemUiModel
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: CydaTiaWidgetCarouselItemUiModel,
        newItem: CydaTiaWidgetCarouselItemUiModel
    ): Boolean {
        return oldItem == newItem
    }
}
