/*
 * Maps the filters view state to transient UI. Loading shows the loading indicator. Error shows an
 * error screen whose button navigates back. Idle navigates back on its own. ErrorWithNavigateBack
 * reuses the unknown-error texts with a back label on the button.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.valraren.tda.R
import com.valraren.tda.components.filters.FiltersViewModel
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.loading.TuiLoadingIndicator

@Composable
fun ErrorWithNavigateBack(
    translate: (Int) -> String,
    navigateBack: () -> Unit
) {
    GenericUpsErrorScreen(
        title = translate(R.string.core_error_unknown_title),
        subtitle = translate(R.string.core_error_unknown_holidayssearch_subtitle),
        buttonText = translate(R.string.core_back_button),
        onRetry = navigateBack
    )
}

@Composable
fun TransientStateUi(
    state: FiltersViewModel.ViewState?,
    scaffoldState: ScaffoldState,
    translate: (Int) -> String,
    navigateBack: () -> Unit
) {
    // A null state matches the else branch and draws nothing, so any existing loading indicator is
    // not hidden in that case.
    when (state) {
        is FiltersViewModel.ViewState.Loading -> {
            TuiLoadingIndicator(visible = true)
        }

        is FiltersViewModel.ViewState.Error -> {
            TuiLoadingIndicator(visible = false)
            ErrorWithNavigateBack(translate = translate, navigateBack = navigateBack)
        }

        is FiltersViewModel.ViewState.Idle -> {
            TuiLoadingIndicator(visible = false)
            // Idle leaves the screen by calling navigateBack once from an effect.
            LaunchedEffect(state) {
                // Because the effect is keyed on state, it relaunches only when a different Idle
                // value arrives and not on plain recomposition.
                navigateBack()
            }
        }

        is FiltersViewModel.ViewState.Loaded -> {
            TuiLoadingIndicator(visible = false)
        }

        else -> {}
    }
}
