/*
 * Holds three composable lambdas for @Composable () -> Unit slots. Each draws one button over the
 * theme's background color and passes a shared no-op singleton as its handler. They call
 * colorResource and the theme accessor, so they work only when invoked during composition.
 */
package com.valraren.tda.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.valraren.tda.ui.R
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiThemeAccessors

// Sample app bar action contents whose click handlers do nothing.
object AppBarActionComposables {

    /**
     * Icon is left unset, so whatever default ActionIconData declares for it is used, tinted with
     * the surface color.
     */
    val actionIconLambda: @Composable () -> Unit = {
        TuiIconActionButton(
            modifier = Modifier
                .background(TuiThemeAccessors.getColors().background),
            iconData = Actions.ActionIconData(
                iconTint = colorResource(id = R.color.surface),
                onClick = NoOpClickAction.instance
            )
        )
    }

    /**
     * The badge count is fixed at 5 and never changes.
     */
    val notificationsLambda: @Composable () -> Unit = {
        TuiIconActionButton(
            modifier = Modifier
                .background(TuiThemeAccessors.getColors().background),
            iconData = Actions.ActionIconData(
                icon = Icons.Filled.Notifications,
                iconTint = colorResource(id = R.color.surface),
                badgeCount = 5,
                onClick = NoOpTapAction.instance
            )
        )
    }
    /**
     * Shows the literal label Reset All. Pressing it does nothing.
     */
    val resetAllLambda: @Composable () -> Unit = {
        TuiTextActionButton(modifier = Modifier.background(TuiThemeAccessors.getColors().background),
            iconData = Actions.ActionTextData(text = "Reset All", onClick = NoOpTextAction.instance)
        )
    }
}
