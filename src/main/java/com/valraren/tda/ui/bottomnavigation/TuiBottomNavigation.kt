package com.valraren.tda.ui.bottomnavigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.primitives.tuiTypeBadgeText

/**
 * Display bottom navigation with icons and labels.
 * A wrapper which uses default parameters from TUI Theme.
 *
 * @param modifier Modifier to apply to this layout node.
 * @param selectedIndex Index of selected item, must be in [0, items.size) range
 * @param items List of [TuiBottomNavItem] to show in the navigation bar
 * @param onItemSelected Lambda which is called with selected [TuiBottomNavItem]
 * @param backgroundColor Background color for navigation bar
 * @param contentColor Content color contrasted with background color
 * @param selectedColor The color of the selected navigation item.
 * @param unselectedColor The color of the unselected navigation item.
 */
@Composable
fun TuiBottomNavigation(
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    items: List<TuiBottomNavItem>,
    onItemSelected: (item: TuiBottomNavItem) -> Unit,
    backgroundColor: Color = TuiTheme.colorsPalette.navigationBackground,
    contentColor: Color = TuiTheme.colorsPalette.navigationContent,
    selectedColor: Color = TuiTheme.colorsPalette.navigationSelected,
    unselectedColor: Color = TuiTheme.colorsPalette.navigationUnselected,
) {
    // The theme height is a minimum, so the bar can grow taller but never shrinks below it.
    BottomNavigation(
            modifier = modifier.heightIn(min = TuiTheme.dimensions.bottomNavigationHeight),
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = TuiTheme.dimensions.bottomNavigationElevation
    ) {
        // Selection is matched by index equality, so a selectedIndex outside [0, items.size)
        // highlights no item rather than failing.
        items.forEachIndexed { index, item ->
            val isSelected = selectedIndex == index
            // The click callback receives the item, not its index, so the caller must map it back
            // to an index for selectedIndex. Clicks on items whose enabled flag is false are
            // ignored.
            BottomNavigationItem(
                    selected = isSelected,
                    onClick = { onItemSelected(item) },
                    icon = { BottomNavigationIcon(item = item, selected = isSelected) },
                    enabled = item.enable,
                    label = {
                        tuiTypeBadgeText(
                                text = item.title, color = if (isSelected) {
                            selectedColor
                        } else {
                            unselectedColor
                        })
                    },
                selectedContentColor = selectedColor,
                unselectedContentColor = unselectedColor
            )
        }
    }
}

@Composable
fun TuiBottomNavigationPreview() {
    // With an empty list, only the empty bar is drawn, and the default selectedIndex of 0 matches
    // nothing.
    TuiTheme { TuiBottomNavigation(items = emptyList(), onItemSelected = {}) }
}

@Composable
fun BottomNavigationIcon(
    item: TuiBottomNavItem,
    selected: Boolean,
) {
    Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (item.showBadge) {
            // The Badge has no content, so it shows only as a plain marker over the icon.
            BadgedBox(badge = { Badge() }) {
                Icon(
                    painter = painterResource(id = if (selected) item.iconSelected else item.iconUnselected),
                    contentDescription = item.contentDescription
                )
            }
        } else {
            // Both branches pick the same icon by selection state, so they differ only in the
            // badge.
            Icon(
                painter = painterResource(id = if (selected) item.iconSelected else item.iconUnselected),
                contentDescription = item.contentDescription
            )
        }
    }
}
