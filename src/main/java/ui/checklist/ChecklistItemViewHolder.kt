package ui.checklist

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistItemUiModel
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import app.ui.binding3.CheckboxItemBinding

/**
 * View holder for checklist items.
 *
 * Responsibilities:
 * - Display a checkbox, title, and optional description for a task.
 * - Apply different opacity values for completed vs. not completed tasks.
 * - Bind listener actions for checkbox toggling and item clicks.
 * - Provide accessibility support by setting position-based contentDescriptions.
 *
 * @param view The root view of the item layout for this holder.
 */
class ChecklistItemViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding = CheckboxItemBinding.bind(view)

    override fun onBind(item: Any, listener: Listener) {
        // Throws ClassCastException unless item is a ChecklistItemUiModel.
        val data = item as ChecklistItemUiModel
        refreshPosition()
        binding.itemCheckbox.show()
        Sydalio.setText2(binding.title, data.title)
        binding.itemDescription.setStringOrHide(data.description)
        // Completed items are dimmed to half opacity. Both branches set the checkbox and both
        // alphas, so nothing from an earlier bind remains.
        if (data.isCompleted) {
            binding.itemCheckbox.isChecked = true
            binding.title.alpha = HALF_OPACITY
            binding.itemDescription.alpha = HALF_OPACITY
        } else {
            binding.itemCheckbox.isChecked = false
            binding.title.alpha = FULL_OPACITY
            binding.itemDescription.alpha = FULL_OPACITY
        }
        // Set after isChecked, so this bind's own checked-state assignment never reaches the new
        // listener.
        binding.itemCheckbox.setOnCheckedChangeListener(
            CheckedChangeListener(
                self = listener,
                binding = data,
                kind = 0,
            )
        )
        itemView.setOnClickListener { (listener as? app.checklist.ui.ChecklistViewHolder)?.bindItemState(data) }
    }

    /**
     * The content descriptions include itemIndex so screen readers can tell rows apart.
     */
    override fun bindPosition(itemIndex: Int) {
        binding.title.contentDescription = getIndexedString(R.string.checklist_item_title, itemIndex)
        binding.itemDescription.contentDescription = getIndexedString(R.string.checklist_item_description, itemIndex)
    }

    companion object {
        /**
         * Alpha runs from 0 to 1; 0.5 shows the text at half strength.
         */
        private const val HALF_OPACITY = 0.5f
        private const val FULL_OPACITY = 1.0f
    }
}

// The views under the names of their ids (CheckboxItemBinding.bind looks them up by these ids).
private val CheckboxItemBinding.itemCheckbox get() = checkbox
internal val CheckboxItemBinding.itemDescription get() = description
