package com.valraren.tda.ui.bottomnavigation

import androidx.annotation.DrawableRes

/**
 * Data class to represent a single item of the bottom navigation bar view.
 *
 * @param title the label text for this navigation item.
 * @param iconSelected the selected state icon to be displayed in this item.
 * @param iconUnselected the unselected state icon to be displayed in this item.
 * @param enable set to false if you want to disable this item.
 * @param showBadge set to true if you want to display a badge on this item.
 */
data class TuiBottomNavItem(
    val title: String,
    val iconSelected: Int,
    @DrawableRes val iconUnselected: Int,
    val route: String? = null,
    val contentDescription: String? = null,
    val enable: Boolean = true,
    val showBadge: Boolean = false,
)
