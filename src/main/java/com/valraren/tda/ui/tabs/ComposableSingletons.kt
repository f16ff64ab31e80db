/*
 * Holds ready-made composable lambdas that show TuiTabLayout with fixed tab lists: text,
 * scrollable, icon, combined and custom-content tabs. Each layout lambda passes a no-op
 * onTabSelected, so tapping a tab never changes the hard-coded selectedTabIndex. The
 * custom-content case builds on the lambdas declared above it: two selection-aware text lambdas
 * become CustomTab content, and indicatorLambda replaces the default indicator. The values are
 * object-level vals, so every caller gets the same lambda instances.
 */
package com.valraren.tda.ui.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valraren.tda.ui.tabs.utils.TuiTabTypes

internal object ComposableSingletons {
    val tabRowTextLambda: @Composable () -> Unit = {
        TuiTabLayout(
            selectedTabIndex = 0,
            scrollable = false,
            tabs = listOf(
                TuiTabTypes.TextTab(text = "TEST 1"),
                TuiTabTypes.TextTab(text = "TEST 2"),
                TuiTabTypes.TextTab(text = "TEST 3")
            ),
            onTabSelected = { }
        )
    }

    val scrollableTabsLambda = @Composable {
        TuiTabLayout(
            selectedTabIndex = 0,
            scrollable = true,
            tabs = listOf(
                TuiTabTypes.TextTab(text = "TEST 1"),
                TuiTabTypes.TextTab(text = "TEST 2"),
                TuiTabTypes.TextTab(text = "TEST 3"),
                TuiTabTypes.TextTab(text = "TEST 4"),
                TuiTabTypes.TextTab(text = "TEST 5"),
                TuiTabTypes.TextTab(text = "TEST 6"),
                TuiTabTypes.TextTab(text = "TEST 7")
            ),
            onTabSelected = { }
        )
    }

    /**
     * Index 1 marks the second tab, the Call icon, as selected.
     */
    val iconTabsLambda: @Composable () -> Unit = {
        TuiTabLayout(
            selectedTabIndex = 1,
            scrollable = false,
            tabs = listOf(
                TuiTabTypes.IconTab(icon = Icons.Default.Close),
                TuiTabTypes.IconTab(icon = Icons.Default.Call),
                TuiTabTypes.IconTab(icon = Icons.Default.Settings)
            ),
            onTabSelected = { }
        )
    }

    /**
     * Index 2 marks the third tab, Settings with "TEST 3", as selected.
     */
    val textIconTabsLambda: @Composable () -> Unit = {
        TuiTabLayout(
            selectedTabIndex = 2,
            scrollable = false,
            tabs = listOf(
                TuiTabTypes.CombinedTab(text = "TEST 1", icon = Icons.Default.Close),
                TuiTabTypes.CombinedTab(text = "TEST 2", icon = Icons.Default.Call),
                TuiTabTypes.CombinedTab(text = "TEST 3", icon = Icons.Default.Settings)
            ),
            onTabSelected = { }
        )
    }

    /**
     * Content for a CustomTab that receives the selection flag, drawing "abc" green when selected
     * and red otherwise.
     */
    val abcTextLambda: @Composable (Boolean) -> Unit = { isSelected ->
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "abc",
                color = if(isSelected) Color.Green else Color.Red
            )
        }
    }

    /**
     * Works the same way as abcTextLambda but draws the mixed-case "AbC", so the two custom tabs
     * can be told apart.
     */
    val abcMixedTextLambda: @Composable (Boolean) -> Unit = { isSelected ->
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "AbC",
                color = if(isSelected) Color.Green else Color.Red
            )
        }
    }

    /**
     * Always offsets the indicator under tabPositions[1], whatever tab is selected, so the list
     * must hold at least two positions or the lookup throws.
     */
    val indicatorLambda: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        TabRowDefaults.Indicator(
            modifier = with(TabRowDefaults) {
                Modifier.tabIndicatorOffset(
                    currentTabPosition = tabPositions[1]
                )
            },
            color = Color.Red
        )
    }

    /**
     * selectedTabIndex 1 matches the second tab, the one indicatorLambda's fixed index points at.
     */
    val tabsWithContentLambda: @Composable () -> Unit = {
        TuiTabLayout(
            selectedTabIndex = 1,
            scrollable = false,
            tabs = listOf(
                TuiTabTypes.CustomTab(content = abcTextLambda),
                TuiTabTypes.CustomTab(content = abcMixedTextLambda)
            ),
            onTabSelected = { },
            indicator = indicatorLambda
        )
    }

    /**
     * Draws the material default divider with no custom arguments.
     */
    val dividerLambda: @Composable () -> Unit = {
        TabRowDefaults.Divider()
    }
}
