/*
 * Holds four sample top app bars as stored composable lambdas, each calling TuiTopAppBar with the
 * title "Title" and the brand_primary color resource as its background. They differ only in the
 * navigation icon and the actions passed. Because colorResource and TuiThemeAccessors are read
 * inside the lambdas, colors are resolved each time a lambda runs, so each lambda must be invoked
 * from a composable context.
 */
package com.valraren.tda.ui.appbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.valraren.tda.ui.R
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiThemeAccessors

/*
This file contains sample TitleBar_Composable objects to show different title bars that can be
composed.
 */
internal object TuiTopAppBarComposables {
    /**
     * Builds the navigation icon from ActionIconData's defaults and passes null rather than an
     * empty list for actions.
     */
    val titleBarDefault = @Composable {
        TuiTopAppBar(
            appBarTitle = "Title",
            backgroundColor = colorResource(id = R.color.brand_primary),
            navigationIcon = Actions.ActionIconData(),
            actions = null,
        )
    }

    val titleBarWithIconActions = @Composable {
        TuiTopAppBar(
            appBarTitle = "Title",
            backgroundColor = colorResource(id = R.color.brand_primary),
            navigationIcon = Actions.ActionIconData(Icons.Filled.ArrowBack),
            actions = listOf(
                Actions.ActionIconData(Icons.Filled.Refresh) {},
                Actions.ActionIconData(Icons.Filled.Close) {}
            )
        )
    }

    /**
     * Text actions take a label plus an empty trailing lambda, the same pattern the icon variants
     * use.
     */
    val titleBarWithCloseAndTextActions = @Composable {
        TuiTopAppBar(
            appBarTitle = "Title",
            backgroundColor = colorResource(id = R.color.brand_primary),
            navigationIcon = Actions.ActionIconData(Icons.Filled.Close),
            actions = listOf(
                Actions.ActionTextData("Reset") {},
                Actions.ActionTextData("Refresh") {}
            )
        )
    }

    /**
     * Mixes three icon actions and two text actions, giving all five the theme's actionColor,
     * while the other variants leave tint and text color at their defaults.
     */
    val titleBarWithAllActions = @Composable {
        TuiTopAppBar(
            appBarTitle = "Title",
            backgroundColor = colorResource(id = R.color.brand_primary),
            navigationIcon = Actions.ActionIconData(Icons.Filled.Close),
            actions = listOf(
                Actions.ActionIconData(Icons.Filled.Refresh, iconTint = TuiThemeAccessors.colors.actionColor) {},
                Actions.ActionIconData(Icons.Filled.Close, iconTint = TuiThemeAccessors.colors.actionColor) {},
                Actions.ActionIconData(Icons.Filled.Build, iconTint = TuiThemeAccessors.colors.actionColor) {},
                Actions.ActionTextData("Reset", textColor = TuiThemeAccessors.colors.actionColor) {},
                Actions.ActionTextData("Refresh", textColor = TuiThemeAccessors.colors.actionColor) {}
            )
        )
    }
}
