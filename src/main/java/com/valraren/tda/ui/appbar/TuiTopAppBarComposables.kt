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
    val titleBarDefault = @Composable {
        TuiTopAppBar(
            title = "Title",
            backgroundColor = colorResource(id = R.color.brand_primary),
            navigationIconData = Actions.ActionIconData(),
            actions = null,
        )
    }

    /**
     * The trailing empty lambdas are the click handlers, so tapping these sample actions does
     * nothing.
     */
    val titleBarWithIconActions = @Composable {
        TuiTopAppBar(
            title = "Title",
            backgroundColor = colorResource(id = R.color.brand_primary),
            navigationIconData = Actions.ActionIconData(Icons.Filled.ArrowBack),
            actions = listOf(
                Actions.ActionIconData(Icons.Filled.Refresh) {},
                Actions.ActionIconData(Icons.Filled.Close) {}
            )
        )
    }

    val titleBarWithCloseAndTextActions = @Composable {
        TuiTopAppBar(
            title = "Title",
            backgroundColor = colorResource(id = R.color.brand_primary),
            navigationIconData = Actions.ActionIconData(Icons.Filled.Close),
            actions = listOf(
                Actions.ActionTextData("Reset") {},
                Actions.ActionTextData("Refresh") {}
            )
        )
    }

    /**
     * Every action takes actionColor from TuiThemeAccessors when the lambda is composed, so the
     * tint follows the active theme rather than a fixed color.
     */
    val titleBarWithAllActions = @Composable {
        TuiTopAppBar(
            title = "Title",
            backgroundColor = colorResource(id = R.color.brand_primary),
            navigationIconData = Actions.ActionIconData(Icons.Filled.Close),
            actions = listOf(
                Actions.ActionIconData(Icons.Filled.Refresh, tint = TuiThemeAccessors.colors.actionColor) {},
                Actions.ActionIconData(Icons.Filled.Close, tint = TuiThemeAccessors.colors.actionColor) {},
                Actions.ActionIconData(Icons.Filled.Build, tint = TuiThemeAccessors.colors.actionColor) {},
                Actions.ActionTextData("Reset", color = TuiThemeAccessors.colors.actionColor) {},
                Actions.ActionTextData("Refresh", color = TuiThemeAccessors.colors.actionColor) {}
            )
        )
    }
}
