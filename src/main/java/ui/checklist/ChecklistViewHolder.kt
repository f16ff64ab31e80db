package ui.checklist

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import app.ui.binding3.CheckboxItemBinding

/**
 * View holder for a checklist root/summary row.
 *
 * Responsibilities:
 * - Display the checklist title and a description filled with the completed and total item counts.
 * - Bind click listener.
 * - Provide accessibility support by setting position-based contentDescriptions.
 *
 * @param view The root view of the checklist item layout.
 */
class ChecklistViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding = CheckboxItemBinding.bind(view)

    override fun onBind(item: Any, listener: Listener) {
        // Throws ClassCastException unless item is a ChecklistUiModel.
        val data = item as ChecklistUiModel
        refreshPosition()
        Sydalio.setText2(binding.title, data.title)
        // The placeholder keys use escaped brackets, as regex patterns need. With 3 of 5 items
        // completed, the counts are passed as "3" and "5".
        Sydalio.setText2(
            binding.itemDescription,
            getFormattedPairsString(
                resId = data.descriptionKey,
                Pair("\\[completed_items\\]", data.completedItems.toString()),
                Pair("\\[all_items\\]", data.totalItems.toString()),
            )
        )
        itemView.setOnClickListener { (listener as? app.checklist.ui.ChecklistViewHolder)?.bindChecklist(data) }
    }

    /**
     * Indexed descriptions let screen readers distinguish the title and description of each row.
     */
    override fun bindPosition(itemIndex: Int) {
        binding.title.contentDescription = getIndexedString(R.string.checklist_title, itemIndex)
        binding.itemDescription.contentDescription = getIndexedString(R.string.checklist_description, itemIndex)
    }
}
