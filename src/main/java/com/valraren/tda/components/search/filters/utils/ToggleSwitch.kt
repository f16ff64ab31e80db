/*
 * Single-choice toggle view built on ToggleSwitchBase. Both item clicks and resets go through
 * selectPosition. It clears every child, rebinds only the chosen child with the selected
 * background, hides separators next to it, stores the position and then notifies the listener. A
 * reset returns the view to defaultPosition.
 */
package com.valraren.tda.components.search.filters.utils

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.show

/**
 * Toggle switch view
 */
@StabilityInferred(parameters = 0)
class ToggleSwitch(
    context: Context,
    attrs: AttributeSet,
) : ToggleSwitchBase(context, attrs) {

    /** Current position value */
    @VisibleForTesting
    var checkTogglePosition = 0

    /** Default position */
    var defaultPosition = 0

    override fun onReset() {
        super.onReset()
        // This runs after the base reset, so the default selection is applied last.
        selectPosition(defaultPosition)
    }

    /**
     * Set check value position
     *
     * @param position position
     */
    fun selectPosition(position: Int) {
        val numberOfItems = toggleSwitchesContainer.childCount
        for (i in 0 until numberOfItems) {
            clearItem(i)
        }

        // position should be a valid child index of the container.
        val selectedItem = toggleSwitchesContainer.getChildAt(position)
        val selectedItemViewHolder = FlyingWhereViewHolder(selectedItem)
        bindItem(selectedItemViewHolder, normalBackground, selectedBackground)
        setSeparatorVisibility(position)
        // The position is stored before the listener call, so isPositionChecked(position) returns
        // true and the listener always receives true.
        checkTogglePosition = position
        listener?.onToggleChanged(position, isPositionChecked(position))
    }

    override fun onItemClick(position: Int) {
        selectPosition(position)
    }

    /**
     * Returns status of position
     *
     * @param position position
     *
     * @return true if position is checked, false otherwise
     */
    fun isPositionChecked(position: Int): Boolean {
        return checkTogglePosition == position
    }

    /**
     * Hide separator for neighbours of an active position
     *
     * @param position current position
     */
    private fun setSeparatorVisibility(position: Int) {
        // The loop runs to childCount - 1, so the last child's separator is never changed. For
        // example, with 4 children and position 2, separators 1 and 2 are hidden, separator 0 is
        // shown, and child 3 is left untouched.
        val numberOfItems = toggleSwitchesContainer.childCount - 1
        for (i in 0 until numberOfItems) {
            val viewHolder = FlyingWhereViewHolder(toggleSwitchesContainer.getChildAt(i))
            if (i == position || i == position - 1) {
                viewHolder.flyingWhereSeparator.makeInvisible()
            } else {
                viewHolder.flyingWhereSeparator.show()
            }
        }
    }
}
