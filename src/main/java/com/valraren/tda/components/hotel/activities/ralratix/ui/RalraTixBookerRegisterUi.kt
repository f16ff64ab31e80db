/*
 * Renders a booker registration screen. The entry composable collects the view model's UI state,
 * bundles three view-model methods into a screen-actions object, starts one initial load, and
 * wraps the content in a base screen with a back action. The content composable shows either an
 * error screen or a scrollable list, depending on whether an error state is present. The list
 * holds a booking-details item, one item per data entry and a save item. It scrolls to the
 * reported error position and is overlaid by a loading indicator driven by the state's loading
 * flag.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixBookerRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixBookerRegisterUiState
import com.valraren.tda.components.hotel.activities.ralratix.viewmodel.RalraTixBookerRegisterViewModel
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.ui.buttons.PrimaryCtaText
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import theme.TuiTextStyles
import com.valraren.tda.utils.SpacedVerticalArrangement
import com.valraren.tda.utils.testTag
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

@Composable
fun RalraTixBookerRegisterUi(
    viewModel: RalraTixBookerRegisterViewModel,
    navigateBack: () -> Unit,
    translate: (Int) -> String,
) {
    // Each new value emitted by the view model's state recomposes the whole screen.
    val uiState by viewModel.uiState.collectAsState()
    // The actions object is rebuilt on every recomposition, but its method references always
    // target the same view model.
    val screenActions = RalraTixBookerRegisterScreenActions(
        loadData = viewModel::loadData,
        saveForm = viewModel::saveForm,
        hideBanner = viewModel::hideBanner,
    )
    // Keyed on Unit, so loadData runs once when the screen enters composition rather than on every
    // recomposition; retry on the error screen calls the same method.
    LaunchedEffect(key1 = Unit) { viewModel.loadData() }
    tuiBaseScreen(
        modifier = Modifier.testTag("kids_club_booker_register_test_tag"),
        title = translate(R.string.ralratix_registration_pagename),
        actionIconData = Actions.ActionIconData(
            icon = Icons.Default.ArrowBack,
            onClick = { navigateBack.invoke() },
        ),
    ) {
        RalraTixBookerRegisterUiContent(
            uiState = uiState,
            screenActions = screenActions,
            stringResolver = translate,
        )
    }
}

@Composable
fun RalraTixBookerRegisterUiContent(
    uiState: RalraTixBookerRegisterUiState,
    screenActions: RalraTixBookerRegisterScreenActions,
    stringResolver: (id: Int) -> String,
) {
    // The error branch replaces the whole list, so neither the list content nor the loading
    // indicator is drawn while errorState is non-null.
    if (uiState.errorState != null) {
        ShowError(uiState, screenActions, stringResolver)
    } else {
        ShowContent(uiState, screenActions, stringResolver)
    }
}

@Composable
fun ShowError(uiState: RalraTixBookerRegisterUiState, actions: RalraTixBookerRegisterScreenActions, stringResolver: (id: Int) -> String) {
    // Only a GeneralError produces the retry screen, whose button reruns loadData through the
    // actions.
    if (uiState.errorState is ErrorState.GeneralError) {
        GenericUpsErrorScreen(
            modifier = Modifier.fillMaxSize(),
            title = stringResolver(R.string.core_error_unknown_title),
            subtitle = stringResolver(R.string.core_error_unknown_body),
            buttonText = stringResolver(R.string.core_error_retry),
            onRetry = actions.loadData,
        )
    }
}

@Composable
fun ShowContent(
    uiState: RalraTixBookerRegisterUiState,
    screenActions: RalraTixBookerRegisterScreenActions,
    stringResolver: (id: Int) -> String,
) {
    val listState = rememberLazyListState()

    // This effect reruns whenever errorAtPosition changes, including its initial value on first
    // composition. The value is a list index: the details item is 0, data entry i is i + 1, and
    // the save item is data.size + 1. For example, with 3 entries the save button sits at index 4.
    LaunchedEffect(uiState.errorAtPosition) {
        listState.animateScrollToItem(uiState.errorAtPosition)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // This shared item modifier gives full width with 16dp side padding, while the LazyColumn
        // itself stays unpadded.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.navigationBars,
                applyEnd = true,
            ),
            verticalArrangement = SpacedVerticalArrangement(16.dp),
        ) {
            // BookingDetailsItemContent returns a lambda over the item scope, which is invoked at
            // once with this scope.
            item {
                BookingDetailsItemContent(
                    state = uiState,
                    modifier = modifier,
                    stringResolver = stringResolver,
                    actions = screenActions,
                )(this)
            }
            items(uiState.data.size) { index ->
                RalraTixItemsLambda(uiState.data, modifier)(this, index)
            }

            item {
                BookingSaveItemContent(
                    actions = screenActions,
                    stringResolver = stringResolver,
                    modifier = modifier,
                )(this)
            }
        }

        // With no data, the indicator gets the opaque screen background, hiding the empty list.
        // Once data exists, the background is transparent, so the list stays visible under the
        // spinner.
        val color = if (uiState.data.isNotEmpty()) {
            Color.Transparent
        } else {
            TuiThemeAccessors.colors.background
        }

        // The indicator is placed after the LazyColumn in the Box, so it draws on top of the list.
        TuiLoadingIndicator(
            backgroundColor = color,
            visible = uiState.loading,
        )
    }
}

@Composable
fun CtaSave(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // The divider always spans the full width, while the button uses the caller's modifier,
    // including its padding.
    TuiDivider(modifier = Modifier.fillMaxWidth())
    Spacer(modifier = Modifier.height(12.dp))
    PrimaryCtaText(
        modifier = modifier.testTag("kids_club_booker_register_test_tag_btn_save"),
        title = text,
        onClick = onClick,
    )
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun HeaderDescription(modifier: Modifier, text: String) {
    // This 24dp gap separates the header text from whatever precedes it.
    Spacer(modifier = Modifier.height(24.dp))
    Text(
        modifier = modifier.testTag("kids_club_booker_register_test_tag_title"),
        text = text,
        style = TuiTextStyles.description,
        color = TuiThemeAccessors.colors.descriptionText,
    )
}
