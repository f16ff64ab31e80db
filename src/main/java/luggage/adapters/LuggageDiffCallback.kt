/*
 * Tells DiffUtil that two luggage models are the same item only when both id and groupId match,
 * and that their contents are unchanged when equals holds.
 */
package luggage.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class LuggageDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {
    companion object {
        val instance = LuggageDiffCallback()
    }
    override fun areItemsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean =
        oldItem.id == newItem.id && oldItem.groupId == newItem.groupId

    override fun areContentsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean =
        oldItem == newItem
}
