/*
 * Shows the search field only while visible is true, animating it in and out on a full-width
 * surface in the theme's primary colour. The text, the hint and the query callback pass unchanged
 * to SearchTextFieldContent, so the caller owns the query state.
 */
package com.valraren.tda.ui.textfield

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TuiSearchTextField(
    modifier: Modifier = Modifier,
    visible: Boolean,
    value: String,
    searchHint: String,
    onUpdateQuery: (String) -> Unit
) {
    AnimatedVisibility(visible = visible) {
        val keyboardController = LocalSoftwareKeyboardController.current
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = TuiThemeAccessors.colors.primary
        ) {
            // The caller's modifier goes to the inner content, not the Surface, so it cannot
            // narrow the full-width background.
            SearchTextFieldContent(
                keyboardController,
                value,
                searchHint,
                onUpdateQuery,
                modifier
            )
        }
    }
}

@Composable
fun TuiSearchTextFieldPreview() {
    ProvideTuiTheme {
        SearchTextFieldComposables.searchFieldLambda()
    }
}
