/*
 * Lays out a page as a Scaffold whose top bar is a TopAppBar built from the title, subtitle and
 * back action, and places the page content below it. The whole Scaffold is padded by the
 * system-bar insets, and the content is centred at the top with its width capped by a modifier
 * passed into it. A preview then shows a BaseScreen holding a DefaultList of coloured sample
 * blocks.
 */
package com.valraren.tda.ui.screens

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.valraren.tda.ui.R
import com.valraren.tda.ui.list.DefaultList
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH1
import com.valraren.tda.ui.toolbar.TopAppBar

/**
 * Basic screen structure with toolbar
 * @param title Screen title to be shown on toolbar
 * @param subtitle Subtitle to be shown on toolbar
 * @param onBackClick Action to be performed when back button is pressed
 * @param content Content of the screen, page specific content to be shown
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun BaseScreen(
    title: String,
    subtitle: String? = "",
    onBackClick: () -> Unit,
    content: @Composable (modifier: Modifier) -> Unit
) {
    // The LocalWindowInsets value read in the padding below comes from this ProvideWindowInsets,
    // so it has to enclose the Scaffold.
    ProvideWindowInsets {
        // The inner padding values the Scaffold hands to its content lambda are not used; the lint
        // warning for that is suppressed on BaseScreen.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(TuiThemeAccessors.colors.background)
                .composed {
                    // rememberInsetsPaddingValues is a composable call, so it is wrapped in
                    // composed to run during composition. Background comes before this padding in
                    // the chain, so the theme background colour still fills the area behind the
                    // system bars, while the top bar and body sit inside all four inset edges.
                    padding(
                        rememberInsetsPaddingValues(
                            insets = LocalWindowInsets.current.systemBars,
                            applyStart = true,
                            applyTop = true,
                            applyEnd = true,
                            applyBottom = true
                        )
                    )
                },
            topBar = {
                TopAppBar(
                    title = title,
                    subtitle = subtitle,
                    backAction = { onBackClick() }
                )
            }
        ) {
            // TopCenter keeps the width-capped content centred horizontally and pinned to the top
            // when the screen is wider than the cap.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                // The width cap is passed to content rather than applied to it, so it only takes
                // effect if the content applies the modifier it receives.
                content(
                    Modifier.widthIn(max = dimensionResource(id = R.dimen.dimen_672))
                )
            }
        }
    }
}

/**
 * Renders BaseScreen with its subtitle left at the default and a no-op back action.
 */
@Composable
fun BaseListScreenPreview() {
    // BaseScreen reads its background colour through TuiThemeAccessors, so the preview is wrapped
    // in ProvideTuiTheme.
    ProvideTuiTheme {
        BaseScreen(
            title = "Screen Title",
            onBackClick = { },
            content = {
                DefaultList(
                    items = listOf<@Composable () -> Unit>({
                        // All four blocks sit in one lambda, so DefaultList receives a single
                        // entry about 950dp tall plus headers.
                        tuiTypeLightH1(content = "COLOR")
                        Box(
                            modifier = Modifier
                                .height(250.dp)
                                .fillMaxWidth()
                                .background(Color.Yellow)
                        )
                        tuiTypeLightH1(content = "COLOR")
                        Box(
                            modifier = Modifier
                                .height(200.dp)
                                .fillMaxWidth()
                                .background(Color.Red)
                        )
                        tuiTypeLightH1(content = "COLOR")
                        Box(
                            modifier = Modifier
                                .height(250.dp)
                                .fillMaxWidth()
                                .background(Color.Green)
                        )
                        tuiTypeLightH1(content = "COLOR")
                        Box(
                            modifier = Modifier
                                .height(250.dp)
                                .fillMaxWidth()
                                .background(Color.Cyan)
                        )
                    })
                )
            }
        )
    }
}
