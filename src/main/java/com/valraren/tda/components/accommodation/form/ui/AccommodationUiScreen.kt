/*
 * Renders an accommodation search form from a view model's state flow. AccommodationFormUiScreen
 * collects the flow, starting at Loading. On Display it picks the destination, period and pax
 * entries from the state list by type and passes them to AccommodationFormScreen, which stacks
 * three rounded buttons, a search button and a clear button, each forwarding its click to a view
 * model method. Error shows a retry screen that calls initForm, and Loading draws nothing.
 */
package com.valraren.tda.components.accommodation.form.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.accommodation.form.models.ui.AccommodationFormUiState
import com.valraren.tda.components.accommodation.form.models.ui.InternalUiState
import com.valraren.tda.components.accommodation.form.models.ui.InternalUiStateType
import com.valraren.tda.components.accommodation.form.viewmodels.AccommodationFormViewModel
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.ui.buttons.PrimaryCta
import com.valraren.tda.ui.buttons.TransparentCta
import com.valraren.tda.ui.buttons.TuiFormGenericButton
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.image.TuiGenericImage
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.primitives.textWithLabelAndHint

/**
 * Read from ResourceHolder once, when this file's top-level values are first initialized, so the
 * holder must already be able to supply a provider by then.
 */
val stringProvider: StringProvider = ResourceHolder.getStringProvider()

@Composable
fun AccommodationFormGenericButton(
    modifier: Modifier = Modifier,
    shape: Shape,
    state: InternalUiState,
    onClick: () -> Unit
) {
    // The icon is tinted with the brand search colour, and the label and hint text come from
    // lambdas built from the state. The 16dp start and end padding is chained onto the caller's
    // modifier, so a caller's top padding is kept alongside it.
    TuiFormGenericButton(
        image = {
            TuiGenericImage(
                resId = state.icon,
                colorFilter = ColorFilter.tint(
                    colorResource(R.color.brand_search_colours)
                )
            )
        },
        textHintShaker = {
            textWithLabelAndHint({ HighlightedButtonLabelLambda(state)() }, { HintedButtonValueLambda(state)() })
        },
        shape = shape,
        onButtonClick = onClick,
        modifier = modifier.padding(
            start = dimensionResource(R.dimen.dimen_16),
            end = dimensionResource(R.dimen.dimen_16)
        )
    )
}

@Composable
fun AccommodationFormScreen(
    destination: InternalUiState,
    period: InternalUiState,
    pax: InternalUiState,
    onDestinationClick: () -> Unit,
    onPeriodClick: () -> Unit,
    onPaxClick: () -> Unit,
    onSearchClick: () -> Unit,
    onClearClick: () -> Unit
) {

    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(R.color.brand_primary)),
        Arrangement.Top
    ) {
        // Only this first button rounds its top corners, the middle one uses zero radius and the
        // last rounds its bottom corners, so the three buttons read as one card. The first also
        // gets 16dp of top padding to separate the card from the top of the column.
        AccommodationFormGenericButton(
            shape = RoundedCornerShape(
                topStart = dimensionResource(R.dimen.dimen_2),
                topEnd = dimensionResource(R.dimen.dimen_2)
            ),
            state = destination,
            onClick = onDestinationClick,
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.dimen_16)
            )
        )
        AccommodationFormGenericButton(
            shape = RoundedCornerShape(
                topStart = dimensionResource(R.dimen.dimen_0),
                topEnd = dimensionResource(R.dimen.dimen_0)
            ),
            state = period,
            onClick = onPeriodClick
        )
        AccommodationFormGenericButton(
            shape = RoundedCornerShape(
                bottomStart = dimensionResource(R.dimen.dimen_2),
                bottomEnd = dimensionResource(R.dimen.dimen_2)
            ),
            state = pax,
            onClick = onPaxClick
        )
        // Button texts come from lambdas held on AccommodationUiComposables rather than plain
        // strings.
        PrimaryCta(
            text = AccommodationUiComposables.searchCtaLambda,
            modifier = Modifier.padding(dimensionResource(R.dimen.dimen_16)),
            onClick = onSearchClick
        )
        TransparentCta(
            text = AccommodationUiComposables.clearSearchLambda,
            modifier = Modifier.padding(dimensionResource(R.dimen.dimen_8)),
            enabled = true,
            onClick = onClearClick
        )

    }

}

@Composable
fun AccommodationFormScreenPreview() =
    TuiTheme { AccommodationUiComposables.screenPreviewLambda() }

@Composable
fun AccommodationFormUiScreen(
    modifier: Modifier = Modifier,
    viewModel: AccommodationFormViewModel
) {
    // Keying remember on the view model means lazyUiStateFlow.value is read once per view model
    // instance, so recomposition does not fetch the flow again or restart collection. The screen
    // shows Loading until the first value is emitted.
    val uiState by remember(viewModel) { viewModel.lazyUiStateFlow.value }.collectAsState(initial = AccommodationFormUiState.Loading)

    when (uiState) {
        is AccommodationFormUiState.Display -> {
            // uiState is a delegated property, so Kotlin cannot smart-cast it and each use needs
            // an explicit cast. first throws if no entry has the requested type, so a Display
            // state must hold a destination, a period and a pax entry.
            AccommodationFormScreen(
                destination = (uiState as AccommodationFormUiState.Display).uiStates.first {
                    it.type == InternalUiStateType.DESTINATION
                },
                period = (uiState as AccommodationFormUiState.Display).uiStates.first {
                    it.type == InternalUiStateType.PERIOD
                },
                pax = (uiState as AccommodationFormUiState.Display).uiStates.first {
                    it.type == InternalUiStateType.PAX
                },
                onDestinationClick = viewModel::onClickDestination,
                onPeriodClick = viewModel::onClickTimePeriod,
                onPaxClick = viewModel::onClickTimePax,
                onSearchClick = viewModel::onClickSearch,
                onClearClick = viewModel::onClearSearch
            )
        }
        is AccommodationFormUiState.Error -> {
            // Retrying calls initForm on the same view model, which is expected to emit a new
            // state into the collected flow.
            AccommodationFormUiScreenError(onRetry = viewModel::initForm)
        }
        // Loading is matched by equality rather than by type, and any other state falls through to
        // else and renders nothing.
        AccommodationFormUiState.Loading -> {
            AccommodationFormUiScreenLoading()
        }
        else -> Unit
    }
}
@Composable
fun AccommodationFormUiScreenError(onRetry: () -> Unit) {
    // All three strings are read through the file-level provider on each composition.
    GenericUpsErrorScreen(
        title = stringProvider.getString(R.string.core_error_unknown_title),
        subtitle = stringProvider.getString(R.string.core_error_unknown_holidayssearch_subtitle),
        buttonText = stringProvider.getString(R.string.core_error_retry),
        onRetry = onRetry
    )
}

@Composable
fun AccommodationFormUiScreenLoading() {
    //no progress bar
}
