/*
 * Holds the settings for a top app bar and, when invoked in composition, hands them unchanged to
 * TuiTopAppBar.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.appbar.TuiTopAppBar
import com.valraren.tda.ui.models.Actions

/**
 * The label becomes the test tag prefix and actionIconData the navigation icon.
 */
private class AppBarContentLambda(
    val title: String,
    val color: Color?,
    val actionIconData: Actions.ActionIconData,
    val label: String,
    val actions: List<Actions>,
    val elevation: Float,
) {
    @Composable
    operator fun invoke() {
        // A null colour is forwarded as is, and elevation is taken in dp.
        TuiTopAppBar(
            appBarTitle = title,
            backgroundColor = color,
            navigationIcon = actionIconData,
            testTagPrefix = label,
            actions = actions,
            elevation = elevation.dp,
        )
    }
}
