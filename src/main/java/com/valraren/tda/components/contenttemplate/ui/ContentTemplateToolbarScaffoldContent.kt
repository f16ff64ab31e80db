/*
 * Draws the collapsing toolbar area of a content template screen: a parallax header built from
 * displayContent.header, followed by a transparent top app bar holding a back button and the
 * toolbar title. The header and the title are both faded by toolbarState.progress, while the
 * header composable itself is given the scaffold's toolbarState. The app bar is padded below the
 * status bar by StatusBarPaddingModifier. The back button forwards to onBackClick, and gallery
 * opening is reported through onTabSelected.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateUiState
import com.valraren.tda.ui.buttons.TuiIconActionButton
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.testTag
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.CollapsingToolbarScope
import me.onebone.toolbar.CollapsingToolbarState

private class ContentTemplateToolbarScaffoldContent(
    private val toolbarState: CollapsingToolbarState,
    private val scaffoldState: CollapsingToolbarScaffoldState,
    private val displayContent: ContentTemplateUiState.DisplayContent,
    private val onTabSelected: (Int?) -> Unit,
    private val onBackClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: CollapsingToolbarScope) {
        // The header and the toolbar title below both read their alpha from toolbarState.progress, so
        // they always fade together.
        ContentTemplateCollapsibleToolbarUi(
            modifier = scope.parallax(
                Modifier.background(TuiThemeAccessors.instance.colors.primary),
                0.2f
            )
                .wrapContentHeight()
                .alpha(alpha = toolbarState.progress),
            toolbarState = scaffoldState.toolbarState,
            model = displayContent.header,
            onOpenGallery = onTabSelected
        )
        // Transparent with zero elevation, so the header drawn before it stays visible behind it.
        // composed with StatusBarPaddingModifier adds top padding equal to the status bar inset,
        // keeping the back button and title clear of it.
        TopAppBar(
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
            modifier = Modifier
                .fillMaxWidth()
                .composed(factory = StatusBarPaddingModifier),
            content = {
                Row(
                    verticalAlignment =
                        Alignment.CenterVertically
                ) {
                    // The test tag lets UI tests locate this button. The click lambda calls
                    // onBackClick at click time, so the callback captured when the object was
                    // built is the one that runs.
                    TuiIconActionButton(
                        modifier = Modifier.testTag(
                            "_toolbar_back_button"
                        ),
                        iconData =
                            Actions.ActionIconData(
                                onClick = { onBackClick() }
                            )
                    )
                    // The title is white and fades with progress. For example, a progress of 0.5
                    // draws it at half opacity, and at 0 it is invisible but still takes up its
                    // space in the row.
                    Text(
                        text = displayContent.header.toolbarTitle,
                        modifier = Modifier.alpha(alpha = toolbarState.progress),
                        color = Color.White,
                        style = TuiThemeAccessors.instance.typography.h5
                    )
                }
            }
        )
    }
}
