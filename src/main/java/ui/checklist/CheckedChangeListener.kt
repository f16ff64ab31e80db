/*
 * One checked-change listener serves three screens, and kind decides how its untyped self and
 * binding are cast. Kind 0 forwards a checklist item toggle to a ChecklistViewHolder. Kind 1 sets
 * a named boolean filter on the DrataZa view model. Any other kind sets one value of a
 * multiple-value filter, and that value is taken from the button's tag.
 */
package ui.checklist

import android.widget.CompoundButton
import app.checklist.ui.ChecklistViewHolder
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistItemUiModel
import com.valraren.tda.components.devoptions.drataza.DrataZaFragment
import com.valraren.tda.components.devoptions.drataza.uimodels.filters.DrataZaBooleanFilter
import com.valraren.tda.components.devoptions.drataza.uimodels.filters.DrataZaMultipleValueFilter
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener

class CheckedChangeListener(
    private val self: Any,
    private val binding: Any,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    @Suppress("CheckResult")
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val isChecked = checked
        // If kind does not match the real types of self and binding, the casts fail with
        // ClassCastException.
        when (kind) {
            0 -> {
                val checklistItemUiModel = binding as ChecklistItemUiModel
                val listener = self as Listener

                // The toggle is forwarded only when the listener is a ChecklistViewHolder and the
                // button and all its ancestors are visible; otherwise it is dropped.
                if (listener is ChecklistViewHolder && button.isShown) {
                    listener.bindItem(
                        checklistItemUiModel,
                        isChecked,
                    )
                }
            }

            1 -> {
                val ff = binding as DrataZaBooleanFilter
                val vm = (self as DrataZaFragment).viewModel
                vm.setBooleanFilter(
                    ff.name,
                    isChecked
                )
            }

            else -> {
                val fx = binding as DrataZaMultipleValueFilter
                val vm = (self as DrataZaFragment).viewModel
                // A missing tag, or one that is not a String, is sent as an empty string.
                vm
                    .setMultipleValueFilter(
                        fx.name,
                        isChecked,
                        button.tag as? String ?: "",
                    )
            }
        }
    }
}
