package com.valraren.tda.components.search.filters.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * The collapsible filters panel of the search results. Its expand and collapse animations turn
 * the [stickyButtons] on and off as they start (ExpandStartAnimationListener,
 * CollapseStartAnimationListener), and once an animation has ended (FilterEndAnimationListener)
 * [filterArrow] is turned to match: as drawn while collapsed, half a turn while expanded.
 */
class SearchFiltersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The header's arrow; null until the owner sets it. */
    var filterArrow: View? = null

    /** The buttons kept at the bottom of the panel, usable only while it is expanded. */
    val stickyButtons = mutableListOf<View>()

    /** True from the start of an expand until the start of the next collapse. */
    var isExpanded = false
        private set

    fun enableStickyButtons() {
        isExpanded = true
        stickyButtons.forEach { it.isEnabled = true }
    }

    fun disableStickyButtons() {
        isExpanded = false
        stickyButtons.forEach { it.isEnabled = false }
    }

    fun updateFilterArrowRotation() {
        filterArrow?.rotation = if (isExpanded) EXPANDED_ARROW_ROTATION else 0f
    }

    private companion object {
        const val EXPANDED_ARROW_ROTATION = 180f
    }
}
