/*
 * Builds a full-screen Scaffold wrapped in window-inset handling and puts a TuiCollapsedToolbar in
 * its content area, passing most parameters straight through. The scaffold state is created here
 * and used in two places: the Scaffold uses it for its snackbar host, and scaffoldContent receives
 * it. Inside one Box, scaffoldContent is drawn after the toolbar, so it stacks on top of it.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.valraren.tda.ui.collapsedtoolbar.TuiCollapsedToolbar
import com.valraren.tda.ui.collapsedtoolbar.defaultToolbarHeight
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiThemeAccessors

/**
 * Base screen containing common elements for design screens with a collapsible toolbar.
 * Uses Accompanist Insets library to handle window insets.
 */
@Composable
fun TuiBaseCollapsibleToolBarScreen(
    appBarTitle: String,
    navigationIconData: Actions.ActionIconData,
    modifier: Modifier = Modifier,
    toolbarHeight: Float = defaultToolbarHeight,
    backgroundColor: Color = TuiThemeAccessors.instance.colors.backgroundColor,
    actions: List<Actions>? = null,
    subtitle: String = "",
    startExpanded: Boolean = false,
    bottomBar: @Composable () -> Unit = { },
    collapsibleToolbarHeaderContent: @Composable () -> Unit,
    collapsibleToolbarBodyContent: LazyListScope.() -> Unit,
    footerContent: (@Composable () -> Unit) = { },
    scaffoldContent: (@Composable (scaffoldState: ScaffoldState) -> Unit) = { }
) {
    // Remembered so the snackbar host state survives recomposition; scaffoldContent gets this same
    // instance below.
    val scaffoldState = rememberScaffoldState()
    // Supplies LocalWindowInsets to its subtree, so the padding that reads
    // LocalWindowInsets.current has to stay inside this block.
    ProvideWindowInsets {
        // The innerPadding the Scaffold passes to its content includes room for bottomBar, and the
        // Box applies it so the toolbar is not laid out under that bar.
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .background(TuiThemeAccessors.instance.colors.background)
                // pad for the window insets on every side except the top
                .composed {
                    // composed is needed because rememberInsetsPaddingValues is composable. Its
                    // flags are start, top, end, bottom, in that order.
                    padding(
                        rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars, true, false, true, true)
                    )
                },
            scaffoldState = scaffoldState,
            bottomBar = bottomBar,
            snackbarHost = { hostState -> SnackbarHost(hostState = hostState) }
        ) { innerPadding ->
            Box(modifier.fillMaxSize().padding(innerPadding)) {
                // The caller's modifier is applied here as well as on the Scaffold and the Box, so
                // any padding or size in it takes effect at each of those three levels.
                // toolbarHeight is a plain Float turned into dp, so 200f becomes 200.dp.
                // errorContent is always empty here.
                TuiCollapsedToolbar(
                    title = appBarTitle,
                    modifier = modifier,
                    navigationIcon = navigationIconData,
                    actions = actions,
                    backgroundColor = backgroundColor,
                    subtitle = subtitle,
                    startExpanded = startExpanded,
                    expandedToolbarMaxHeight = toolbarHeight.dp,
                    collapsibleToolbarHeaderContent = collapsibleToolbarHeaderContent,
                    collapsibleToolbarBodyContent = collapsibleToolbarBodyContent,
                    errorContent = { },
                    footerContent = footerContent
                )
                // Drawn last in the Box, so it sits above the toolbar, and it gets the same
                // scaffoldState whose snackbar host the Scaffold shows.
                scaffoldContent.invoke(scaffoldState)
            }
        }
    }
}
