/*
 * Builds a standard screen: a full-size Scaffold with a TuiTopAppBar, an optional bottom bar, a
 * snackbar host and caller content. On every successful composition it tints the status bar with
 * the theme's primary colour. The Scaffold is padded for the navigation bar and keyboard. Its
 * state is created here and handed to the content, which is how callers reach the snackbar host.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valraren.tda.ui.appbar.TuiTopAppBar
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.primitives.tuiSnackBar

@Composable
fun BaseScaffoldScreenPreview() {
    ProvideTuiTheme {
        ComposableSingletons.lambda5()
    }
}

/**
 * The content lambda ignores paddingValues, so lint's unused-padding warning is suppressed;
 * content must keep clear of the top and bottom bars on its own.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun tuiBaseScreen(
    modifier: Modifier = Modifier,
    title: String,
    color: Color? = null,
    actionIconData: Actions.ActionIconData,
    actions: List<Actions>? = null,
    label: String = "",
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    bottomBar: @Composable () -> Unit = {},
    snackbar: @Composable (SnackbarData) -> Unit = { tuiSnackBar(data = it) },
    content: @Composable (ScaffoldState) -> Unit
) {
    // The state is remembered across recompositions and is the same object given to content.
    // Callers show snackbars through its snackbarHostState, and the snackbar slot then renders
    // them.
    val scaffoldState = rememberScaffoldState()

    val systemUiController = rememberSystemUiController()
    val statusBarColor = TuiTheme.colors.primary
    // Dark status-bar icons are requested exactly when the system is in dark theme.
    val useDarkIcons = isSystemInDarkTheme()
    // SideEffect runs after each successful composition, so the status bar is re-tinted whenever
    // the primary colour or the dark setting changes.
    SideEffect {
        systemUiController.setStatusBarColor(statusBarColor, useDarkIcons)
    }
    // This supplies the window insets that navigationBarsWithImePadding reads in the modifier
    // below.
    ProvideWindowInsets {
        // The padding goes last in the chain, so it sits inside the background. The background
        // still fills the whole screen while the bars and content move clear of the navigation bar
        // and the keyboard.
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .background(color = TuiTheme.colors.onBackgroundLight)
                .composed { Modifier.navigationBarsWithImePadding() },
            scaffoldState = scaffoldState,
            topBar = {
                // With no colour given, the bar takes the status bar's primary colour, under which
                // the bar's white title reads (TuiTopAppBar's own fallback, background, is white).
                TuiTopAppBar(
                    appBarTitle = title,
                    backgroundColor = color ?: statusBarColor,
                    navigationIcon = actionIconData,
                    testTagPrefix = label,
                    actions = actions,
                    elevation = elevation
                )
            },
            bottomBar = bottomBar,
            snackbarHost = { hostState ->
                SnackbarHost(hostState = hostState) { data ->
                    snackbar(data)
                }
            }
        ) { paddingValues ->
            content(scaffoldState)
        }
    }
}
