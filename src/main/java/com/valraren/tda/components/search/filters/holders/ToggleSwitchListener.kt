package com.valraren.tda.components.search.filters.holders

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.models.ToggleSwitchButtonModel
import com.valraren.tda.components.search.filters.utils.ToggleSwitchBase
import searchfilters.SearchFilterViewHolder

/**
 * The switches are single-select: choosing one clears all others. The listener must be a
 * SearchFilterViewHolder, or the cast throws.
 */
class ToggleSwitchListener(
    private val model: ToggleSwitchButtonModel,
    private val listener: BaseViewHolder.Listener
) :
    ToggleSwitchBase.ToggleSwitchChangeListener {

    override fun onToggleChanged(position: Int, value: Boolean) {
        // Sets the value of the current switch to value
        model.switchItemList[position].value = value
        //user selected filter is different to original filter - set individual fromUser = true
        if (model.switchItemList[position].isOriginalDefault != model.switchItemList[position].value) {
            // fromUser is raised only when the value differs from its original default. A match
            // leaves it as it was.
            model.switchItemList[position].isFromUser = true
        }
        //Sets all other toggle states to false
        model.switchItemList.forEachIndexed { index, _ ->
            if (index != position) {
                // Every other item gets both fields cleared, so only the chosen index can count as
                // user-changed.
                model.switchItemList[index].value = false
                model.switchItemList[index].isFromUser = false
            }
        }
        (listener as SearchFilterViewHolder).bindToggleSwitch(model)
    }
}
