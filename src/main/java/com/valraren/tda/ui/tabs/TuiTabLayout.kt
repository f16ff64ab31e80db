package com.valraren.tda.ui.tabs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valraren.tda.ui.tabs.utils.TuiTabTypes
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors

/**
 * Tabs layout; the tabs scroll horizontally when [scrollable] is true.
 * @param modifier Use modifier to handle/override the style of TuiTabLayout.
 * @param tabs Set with displayed [TuiTabTypes].
 * @param indicator Use indicator to handle/override the indicator appearance.
 * @param divider Use divider to handle/override the divider appearance.
 * @param backgroundColor Use background color to handle/override the tab row color.
 * @param contentColor Use contentColor to handle/override the [LocalContentColor] for the
 * indicator and divider.
 */
@Composable
fun TuiTabLayout(
    modifier: Modifier = Modifier,
    selectedTabIndex: Int = 0,
    scrollable: Boolean = false,
    tabs: List<TuiTabTypes>,
    onTabSelected: (Int) -> Unit,
    indicator: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
        TabRowDefaults.Indicator(
            modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]) }
        )
    },
    divider: @Composable () -> Unit = {},
    backgroundColor: Color = TuiThemeAccessors.colors.tabBackground,
    contentColor: Color = TuiThemeAccessors.colors.tabSelected,
    selectedColor: Color = TuiThemeAccessors.colors.tabSelected,
    unselectedColor: Color = TuiThemeAccessors.colors.tabUnselected
) {
    // selectedIndex must be a valid index into items, because the default indicator reads
    // tabPositions[selectedTabIndex]. An empty list or an out-of-range index fails there.
    if (!scrollable) {
        // Both the fixed row and the scrollable row receive indicator and divider.
        TabRow(
            modifier = modifier,
            selectedTabIndex = selectedTabIndex,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            indicator = indicator,
            divider = divider
        ) {
            buildTabs(
                selectedIndex = selectedTabIndex,
                items = tabs,
                onItemSelected = onTabSelected,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor
            )
        }
    } else {
        // Tabs in this branch scroll horizontally instead of sharing the row's fixed width.
        ScrollableTabRow(
            modifier = modifier,
            selectedTabIndex = selectedTabIndex,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            indicator = indicator,
            divider = divider
        ) {
            buildTabs(
                selectedIndex = selectedTabIndex,
                items = tabs,
                onItemSelected = onTabSelected,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor
            )
        }
    }
}

/**
 * Emits one tab per item, in list order, and marks at most one as selected.
 */
@Composable
fun buildTabs(
    selectedIndex: Int,
    items: List<TuiTabTypes>,
    onItemSelected: (Int) -> Unit,
    selectedColor: Color,
    unselectedColor: Color
) {

    // The mapped list is discarded; the loop runs only to emit tabs. Each tab gets its list
    // position, so onItemSelected receives the same index that selectedIndex is compared against.
    // For example, tapping the third item reports 2.
    items.mapIndexed { index, item ->
        item.newTab(
            selected = index == selectedIndex,
            onItemSelected = onItemSelected,
            index = index,
            selectedContentColor = selectedColor,
            unselectedContentColor = unselectedColor
        )
    }
}

@Composable
/**
 * TuiTabLayout preview with text tabs.
 */
fun TuiTabLayoutTextPreview() = ProvideTuiTheme {
    ComposableSingletons.tabRowTextLambda()
}

@Composable
/**
 * TuiTabLayout preview with text tabs inside a [Row].
 */
fun TuiTabLayoutScrollTextPreview() = ProvideTuiTheme {
    Row(
        modifier = Modifier.fillMaxSize()
    ) {
        ComposableSingletons.scrollableTabsLambda()
    }
}

@Composable
/**
 * TuiTabLayout preview with text and icon
 */
fun TuiTabLayoutCombinedPreview() = ProvideTuiTheme {
    ComposableSingletons.textIconTabsLambda()
}

@Composable
/**
 * TuiTabLayout preview with icon tabs.
 */
fun TuiTabLayoutIconPreview() = ProvideTuiTheme {
    ComposableSingletons.iconTabsLambda()
}

@Composable
/**
 * TuiTabLayout preview with custom tab content.
 */
fun TuiTabLayoutCustomPreview() = ProvideTuiTheme {
    ComposableSingletons.tabsWithContentLambda()
}
