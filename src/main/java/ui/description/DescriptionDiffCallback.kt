/*
 * Compares description models for DiffUtil, and its shared instance is DescriptionAdapter's
 * callback.
 */
package ui.description

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel

class DescriptionDiffCallback : DiffUtil.ItemCallback<DescriptionViewModel>() {
    companion object {
        val instance = DescriptionDiffCallback()
    }

    /**
     * Identity is modelType alone, so two models that are both type 10001 count as the same item
     * and differ only by content.
     */
    override fun areItemsTheSame(oldItem: DescriptionViewModel, newItem: DescriptionViewModel): Boolean =
        oldItem.modelType == newItem.modelType

    override fun areContentsTheSame(oldItem: DescriptionViewModel, newItem: DescriptionViewModel): Boolean =
        oldItem == newItem
}
