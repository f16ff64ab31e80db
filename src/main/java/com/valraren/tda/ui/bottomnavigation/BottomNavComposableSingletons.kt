/*
 * Provides two fixed composables: a badge drawn as a red circle sized by the theme's badgeSize,
 * and a four-item bottom navigation bar. The bar marks its first item as selected and sets
 * showBadge only on the fourth item.
 */
package com.valraren.tda.ui.bottomnavigation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valraren.tda.ui.R
import com.valraren.tda.ui.theme.TuiThemeAccessors

internal object BottomNavComposableSingletons {
    /**
     * The BoxScope receiver means this lambda can only run inside a Box content block. drawCircle
     * is called without a radius, so it draws a circle centred in the canvas with a radius of half
     * the canvas's smaller side.
     */
    val badgedBoxContent: @Composable BoxScope.() -> Unit = {
        Canvas(
            modifier = Modifier
                .size(TuiThemeAccessors.dimensions.badgeSize),
            onDraw = { drawCircle(Color.Red)
            }
        )
    }

    /**
     * selectedIndex is the constant 0 and onItemSelected does nothing, so Highlights stays
     * selected whichever item is tapped.
     */
    val navigationBarContent: @Composable () -> Unit = {
        TuiBottomNavigation(
            selectedIndex = 0,
            items = listOf(
                TuiBottomNavItem(
                    title = "Highlights",
                    iconSelected = R.drawable.ic_highlights_filled,
                    iconUnselected = R.drawable.ic_highlights
                ),
                TuiBottomNavItem(
                    title = "Search",
                    iconSelected = R.drawable.ic_search_filled,
                    iconUnselected = R.drawable.ic_search
                ),
                TuiBottomNavItem(
                    title = "Trips",
                    iconSelected = R.drawable.ic_trips_filled,
                    iconUnselected = R.drawable.ic_trips
                ),
                TuiBottomNavItem(
                    title = "Account",
                    iconSelected = R.drawable.ic_account_filled,
                    iconUnselected = R.drawable.ic_account,
                    showBadge = true
                ),
            ),
            onItemSelected = {},
        )
    }
}
