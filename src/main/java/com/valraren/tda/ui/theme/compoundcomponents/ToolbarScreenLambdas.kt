/*
 * Holds composable lambdas for toolbar screens. The first three draw nothing. One renders a single
 * snackbar through tuiSnackBar, and one builds a snackbar host that draws with it.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.valraren.tda.ui.theme.primitives.tuiSnackBar

object ToolbarScreenLambdas {

    val lambda1 = @Composable {
    }

    val lambda2 = @Composable {
    }

    val lambda3 = @Composable { scaffoldState: ScaffoldState ->
    }

    val lambda4 = @Composable { snackBarData: SnackbarData ->
        tuiSnackBar(data = snackBarData)
    }

    /**
     * Passing lambda4 as the host's snackbar slot makes every snackbar this host shows use the
     * tuiSnackBar styling.
     */
    val lambda5 = @Composable { state: SnackbarHostState ->
        SnackbarHost(hostState = state, snackbar = lambda4)
    }
}
