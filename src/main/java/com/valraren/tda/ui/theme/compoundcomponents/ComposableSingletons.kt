/*
 * Holds fixed composable lambdas in one object so each is built once and then shared. The snackbar
 * lambda passes its data to tuiSnackBar. The last lambda builds a sample tuiBaseScreen with a
 * title, a refresh icon and a text action, using two of the other lambdas as its bottom bar and
 * content.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.primitives.tuiSnackBar

internal object ComposableSingletons {

    /**
     * Draws nothing.
     */
    val lambda1: @Composable () -> Unit = { }

    val lambda2: @Composable (SnackbarData) -> Unit =
        { snackbarData: SnackbarData ->
            tuiSnackBar(
                data = snackbarData,
            )
        }

    /**
     * Empty, so the sample screen gets a bottom bar slot that draws nothing.
     */
    val lambda3: @Composable () -> Unit = { }

    /**
     * Ignores the scaffold state and always shows the same black text.
     */
    val lambda4: @Composable (ScaffoldState) -> Unit = { _: ScaffoldState ->
        Text(text = "Some Contnet", color = Color.Black)
    }

    /**
     * Wires lambda3 in as a no-op bottomBar and lambda4 as the content.
     */
    val lambda5: @Composable () -> Unit = {
        tuiBaseScreen(
            title = "AppBarTitle",
            actionIconData = Actions.ActionIconData(),
            actions = listOf(
                Actions.ActionIconData(icon = Icons.Default.Refresh),
                Actions.ActionTextData(text = "Action"),
            ),
            bottomBar = lambda3,
            content = lambda4,
        )
    }
}
