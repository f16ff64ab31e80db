/*
 * Builds a Compose screen with a collapsing header above a lazy list, a top app bar over both, and
 * a footer pinned to the bottom. TuiCollapsedToolbar creates one saveable toolbar state and a
 * nested-scroll connection that shares that state with the list state and a coroutine scope. List
 * scroll deltas pass through the connection. The state's height, offset and progress then set the
 * list's vertical shift, the header's size and the alpha of each layer. CollapsibleToolbarUi draws
 * the header from that same state, and the status bar colour is pushed to the system UI controller
 * after every composition.
 */
package com.valraren.tda.ui.collapsedtoolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.material.math.MathUtils
import com.valraren.tda.ui.appbar.TuiTopAppBar
import com.valraren.tda.ui.buttons.TuiIconActionButton
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.automationTag
import kotlinx.coroutines.cancelChildren

/**
 * Lower bound of the toolbar height range; it is also added to the list's bottom padding.
 */
private val CollapsedHeight = 56.dp
/**
 * Default upper bound of the height range when the caller passes no expandedToolbarMaxHeight.
 */
private val ExpandedHeight = 256.dp

/** The expanded toolbar height in dp, as a plain number for screens that take it as a Float. */
val defaultToolbarHeight: Float = ExpandedHeight.value

@Composable
fun TuiCollapsedToolbar(
    title: String?,
    navigationIcon: Actions.ActionIconData,
    modifier: Modifier = Modifier,
    actions: List<Actions>? = null,
    backgroundColor: Color = TuiThemeAccessors.colors.background,
    subtitle: String = "",
    isLoading: Boolean = false,
    expandedToolbarMaxHeight: Dp = ExpandedHeight,
    collapsibleToolbarHeaderContent: @Composable () -> Unit,
    collapsibleToolbarBodyContent: LazyListScope.() -> Unit,
    errorContent: @Composable () -> Unit,
    startExpanded: Boolean = true,
    footerContent: @Composable () -> Unit = { }
) {
    val density = LocalDensity.current
    // Converts the dp bounds to whole pixels; at density 2.0 the default range is 112..512.
    val toolbarHeightRange = with(density) {
        CollapsedHeight.roundToPx()..expandedToolbarMaxHeight.roundToPx()
    }
    // The custom Saver lets the state survive recreation, and the initializer runs only on first
    // creation. With range 112..512 and startExpanded false, the second argument is 512 - 112 =
    // 400f.
    val toolbarState = rememberSaveable(saver = ToolbarStateImpl.Saver) {
        // A toolbar that does not start expanded starts fully scrolled to its collapsed height.
        ToolbarStateImpl(
            toolbarHeightRange,
            if (startExpanded) 0f else (toolbarHeightRange.last - toolbarHeightRange.first).toFloat()
        )
    }

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Created once without keys, so the connection keeps the first toolbarState, listState and
    // scope it was given.
    val collapsibleToolBarHandler =
        remember {
            CollapsedToolbarScrollConnection(
                toolbarState = toolbarState,
                listState = listState,
                scope = coroutineScope
            )
        }

    val systemUiController = rememberSystemUiController()
    // The status bar is see-through only while the toolbar is fully expanded
    val statusBarColor = if (toolbarState.height == toolbarHeightRange.last.toFloat() && !isLoading) {
        Color.Transparent
    } else {
        TuiThemeAccessors.colors.background
    }
    val isThemeDark = isSystemInDarkTheme()
    // Runs after each successful composition, so the system bar colour and icon shade follow the
    // latest height and theme.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = statusBarColor,
            darkIcons = isThemeDark
        )
    }

    // Nested scroll on the container routes the LazyColumn's scroll deltas through the connection,
    // so the toolbar can react to them.
    Box(
        modifier = modifier.nestedScroll(collapsibleToolBarHandler),
        contentAlignment = Alignment.TopCenter
    ) {
        // While loading, errorContent replaces both the list and the header; only the app bar and
        // footer remain.
        when (isLoading) {
            true -> {
                errorContent()
            }
            else -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            // The state is read inside the layer block, so height and offset
                            // changes move the list at the layer level rather than through layout.
                            // The list's top edge follows the header's bottom.
                            translationY = toolbarState.height + toolbarState.offset
                        }
                        .pointerInput(Unit) {
                            // A press on the list cancels the coroutines still running in the toolbar's scope
                            detectTapGestures(onPress = {
                                coroutineScope.coroutineContext.cancelChildren()
                            })
                        },
                    state = listState,
                    contentPadding = PaddingValues(
                        top = 16.dp,
                        bottom = 16.dp + CollapsedHeight,
                    ),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = collapsibleToolbarBodyContent
                )
                // Declared after the list, so the header is drawn above it inside the Box.
                CollapsibleToolbarUi(
                    toolbar = toolbarState,
                    navigationIcon = navigationIcon,
                    maxHeight = expandedToolbarMaxHeight,
                    content = collapsibleToolbarHeaderContent
                )
            }
        }
        // Drawn after the header, so it sits on top. Its alpha is 1 - progress, or fully opaque
        // while loading. A null title becomes an empty string.
        TuiTopAppBar(
            appBarTitle = title ?: "",
            navigationIcon = navigationIcon,
            actions = actions,
            modifier = Modifier
                .fillMaxWidth()
                .automationTag(subtitle)
                .composed {
                    // composed allows the composable rememberInsetsPaddingValues inside a modifier
                    // chain. The flags (start, top, end, bottom) apply only the top status-bar
                    // inset.
                    padding(
                        rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, false, true, false, false)
                    )
                }
                .alpha(
                    if (isLoading) 1f
                    else 1f - toolbarState.progress
                ),
            backgroundColor = backgroundColor
        )
        // The footer sits over the bottom edge, above the list.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            // The footer is declared last, so it draws over the list, the header and the app bar.
            footerContent()
        }
    }
}

/**
 * Draws the collapsible header as a primary-coloured surface whose height and vertical shift come
 * straight from the toolbar state. Inside it, a status-bar-tall spacer, a background box of
 * interpolated height and the navigation button each take an alpha derived from progress. The
 * background box holds a bottom gradient and the caller's content.
 */
@Composable
fun CollapsibleToolbarUi(
    toolbar: ToolbarState,
    navigationIcon: Actions.ActionIconData,
    maxHeight: Dp,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current

    // Linear interpolation from the collapsed height to maxHeight by progress. With maxHeight
    // 256dp, a progress of 0.5 gives 56 + 0.5 × 200 = 156dp.
    val height = with(density) {
        MathUtils.lerp(
            CollapsedHeight.toPx(),
            maxHeight.toPx(),
            toolbar.progress
        ).toDp()
    }

    // The outer height uses the state's pixel height directly. The inner box uses the interpolated
    // height instead.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(with(density) { toolbar.height.toDp() })
            .graphicsLayer { translationY = toolbar.offset },
        color = MaterialTheme.colors.primary,
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // statusBarsHeight sizes this spacer to the current top system-bar inset.
            Spacer(
                modifier = (
                    Modifier
                        .background(
                            color = TuiThemeAccessors.colors.background
                        )
                        .alpha(
                            alpha = 1f - toolbar.progress
                        )
                ).statusBarsHeight()
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = TuiThemeAccessors.colors.background
                    )
                    .alpha(
                        alpha = toolbar.progress
                    )
                    .height(
                        height = height
                    )
            ) {
                // A 130dp band at the bottom of the header, fading from transparent to
                // gradientEnd. It is declared before content so the content paints over it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(
                            height = 130.dp
                        )
                        .align(Alignment.BottomCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    TuiThemeAccessors.colors.gradientEnd,
                                )
                            )
                        )
                )
                content()
            }
            // Top status-bar padding keeps the navigation button below the system bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(
                        alpha = toolbar.progress
                    )
                    .composed {
                        padding(
                            rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, false, true, false, false)
                        )
                    }
            ) {
                TuiIconActionButton(
                    Modifier
                        .wrapContentSize()
                        .padding(start = 4.dp),
                    navigationIcon
                )
            }
        }
    }
}

/**
 * Passes only the required arguments, so the preview starts expanded and is not loading, inside
 * TuiTheme.
 */
@Composable
fun TuiCollapsedToolbarPreview() {
    TuiTheme {
        TuiCollapsedToolbar(
            title = "Title",
            navigationIcon = Actions.ActionIconData(),
            collapsibleToolbarHeaderContent = { },
            collapsibleToolbarBodyContent = { },
            errorContent = { }
        )
    }
}
