/*
 * Builds a composable lambda that shows one leg tab for a given label, and the caller passes the
 * selected flag each time it is called. The selected flag picks the background and text colours
 * from the theme. A row that fills the available space centres the label. Its draw modifier uses a
 * RightEdgeLineDrawer that always takes the primary colour, whatever the selection.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH6

// Content of a leg tab; the selected state picks the tab and text colours.
internal fun legTabContent(
    label: String
): @Composable (Boolean) -> Unit = { isSelected ->
    val colors = TuiThemeAccessors.colors
    val tabColor = if (isSelected) colors.primary else colors.tabBackground
    val tabTextColor = if (isSelected) colors.onPrimary else colors.tabUnselected
    val lineColor = colors.primary

    val tabModifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .background(tabColor)
        .drawWithContent(remember(lineColor) {
            // The drawer is remembered with lineColor as its key, so it is rebuilt only when the
            // primary colour changes and not each time selection flips.
            RightEdgeLineDrawer(
                color = lineColor,
            )
        })

    Row(
        modifier = tabModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label text is the same in both states; only its colour changes with selection.
        tuiTypeLightH6(
            text = label,
            color = tabTextColor
        )
    }
}
