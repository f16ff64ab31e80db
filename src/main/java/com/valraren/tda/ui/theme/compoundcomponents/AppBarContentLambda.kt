package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valraren.tda.ui.appbar.TuiTopAppBar
import com.valraren.tda.ui.models.Actions

/**
 * Holds the app bar arguments so the bar can be passed wherever a parameterless composable is
 * expected.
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
        // A null colour is forwarded as is, and elevation is passed as elevationEnabled.
        TuiTopAppBar.topAppBar(
            title = title,
            navIconColor = color,
            actionIconData = actionIconData,
            label = label,
            actions = actions,
            elevationEnabled = elevation,
        )
    }
}
