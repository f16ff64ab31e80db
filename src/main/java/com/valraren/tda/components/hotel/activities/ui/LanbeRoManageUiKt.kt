/*
 * Renders an activities management screen from a LanbeRoManageUiState collected from the view
 * model. LanbeRoManageUi builds the LanbeRoManageScreenActions callbacks, starts a snackbar effect
 * once, and hands the current state to LanbeRoManageContent. LanbeRoManageContent shows an error
 * screen when errorState is set, and otherwise ShowContent, which draws the tabs and the body of
 * the selected tab as a list, an empty screen or a loader. The banner and the edit-registration
 * call to action both read hasRalraTixRegistration of the selected tab, so selectedTabIndex must
 * stay inside data whenever data is not empty.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.activities.compose.LanbeRoViewsFactory
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixGuardianChildEditRegisterUiModel
import com.valraren.tda.components.hotel.activities.models.HotelManageActivityTabEmptyData
import com.valraren.tda.components.hotel.activities.models.HotelManageActivityTabState
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoManageScreenActions
import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoManageViewModel
import com.valraren.tda.ui.banners.CustomBanner
import com.valraren.tda.ui.banners.defaultBannerStyle
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.tabs.TuiTabLayout
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import app.syravio.LanbeRoManageUiState
import kotlinx.coroutines.flow.update

/**
 * Draws the selected tab's activities under an optional banner. For example, with showBanner true,
 * the selected tab having a registration and four view models in list, the banner is visible and
 * the LazyColumn has five rows: the call-to-action row first, then one row per index 0..3, each
 * built by invoking ActivitiesItemsContent over the list and actions with that index.
 */
@Composable
private fun DisplayData(
    uiState: LanbeRoManageUiState,
    list: List<BaseViewModel>,
    screenActions: LanbeRoManageScreenActions,
    translate: (resourceId: Int) -> String
) {
    // Indexing data with selectedTabIndex throws for an out-of-range index, so callers reach this
    // only when data is non-empty.
    val child =
        uiState.data[uiState.selectedTabIndex].let { tabDataModel ->
            tabDataModel.hasRalraTixRegistration
        }
    // The banner sits above the LazyColumn, so showing or hiding it animates and pushes the list
    // down or up.
    Column(
        verticalArrangement = Arrangement.Top,
        content = {
            val visible = uiState.let { manageUiModel -> manageUiModel.showBanner && child }
            AnimatedVisibility(
                visible = visible
            ) {
                // The banner needs both showBanner and a registration on the selected tab; tapping
                // its button calls dismissBanner, which LanbeRoManageUi wires to clear showBanner
                // in the view model state.
                CustomBanner(
                    modifier = Modifier.fillMaxWidth(),
                    title = translate(R.string.ralratix_servererror),
                    message = translate(R.string.core_error_server_try_again_later),
                    cta = translate(R.string.core_dismiss),
                    bannerStyle = defaultBannerStyle(colorResource(R.color.orange)),
                    onClick = { screenActions.dismissBanner() }
                )
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                content = {
                    item(content = {
                        ShowEditRalraTixRegistrationCta(
                            uiState = uiState,
                            screenActions = screenActions,
                            translate = translate
                        )
                    })
                    items(list.size) { index ->
                        with(ActivitiesItemsContent(list, screenActions)) { invoke(index) }
                    }
                }
            )
        }
    )
}

/**
 * Shows the edit-registration entry, then a divider and a 16dp spacer below it. The caller's
 * modifier applies to the whole column, while the entry itself always gets 16dp of bottom padding
 * and index 0.
 */
@Composable
fun EditRalraTixRegistration(
    modifier: Modifier,
    screenActions: LanbeRoManageScreenActions,
    translate: (resourceId: Int) -> String
) {
    // Start alignment keeps the entry, divider and spacer flush with the left edge of the column.
    val alignmentData = Alignment.Start
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignmentData,
        content = {
            val paddingModifier = Modifier.padding(bottom = 16.dp)
            val model =
                RalraTixGuardianChildEditRegisterUiModel(
                    ctaDesc = translate(R.string.ralratix_editregistration_ctadescription)
            )
            val start = 0
            LanbeRoViewsFactory.LanbeRoRalraTixEdit(
                modifier = paddingModifier,
                model = model,
                index = start,
                onButtonClick = { screenActions.onEditRegisterClick() }
            )
            TuiDivider()
            Spacer(modifier = Modifier.height(16.dp))
        }
    )
}

/**
 * Collects the view model's state inside the base screen scaffold and passes each emitted value to
 * LanbeRoManageContent together with the callbacks built here.
 */
@Composable
fun LanbeRoManageUi(
    viewModel: LanbeRoManageViewModel,
    onNavigateBack: () -> Unit,
    translate: (resourceId: Int) -> String
) {
    val pagename = translate(R.string.hotel_activities_myactivities_pagename)
    val arrowBack = Icons.Filled.ArrowBack
    // The back arrow in the top bar calls onNavigateBack directly.
    val actionIcon =
        Actions.ActionIconData(icon = arrowBack, onClick = { onNavigateBack() })
    // The scaffold state from tuiBaseScreen is handed to the snackbar effect. The actions object
    // is rebuilt on each recomposition of this block.
    tuiBaseScreen(title = pagename, actionIconData = actionIcon) { scaffoldState ->
        val state = viewModel.viewState.collectAsState()
        // Browsing activities goes back to the activity list this screen was opened from.
        val screenActions =
            LanbeRoManageScreenActions(
                tabSelected = OnTabSelectedHandler(viewModel),
                navigateToActivities = { onNavigateBack() },
                hotelActivityClicked = OnActivityClickHandler(viewModel),
                onEditRegisterClick = OnRefreshHandler(viewModel),
                retry = ViewModelRetryAction(viewModel),
                dismissBanner = {
                    viewModel.mutableViewState.update { viewModel.viewState.value.copy(showBanner = false) }
                }
            )
        // Because key1 is the constant true, the effect starts once when this enters composition
        // and is not restarted on recomposition. It is cancelled when the content leaves
        // composition.
        LaunchedEffect(
            key1 = true,
            block = {
                ActivitiesSnackbarEffect(viewModel, scaffoldState)
            }
        )
        // Reading state.value here makes this block recompose on every new state the view model
        // emits.
        LanbeRoManageContent(
            uiState = (state.value),
            screenActions = screenActions,
            translate = translate
        )
    }
}

/**
 * Draws the loading overlay and, when there are tabs, the tab row and the selected tab's body.
 * With empty data only the overlay is drawn.
 */
@Composable
private fun ShowContent(
    uiState: LanbeRoManageUiState,
    screenActions: LanbeRoManageScreenActions,
    translate: (resourceId: Int) -> String
) {
    val isLoading = uiState.let { manageUiModel -> manageUiModel.loading }
    // The transparent overlay follows the loading flag on its own, whatever the selected tab's
    // state is.
    TuiLoadingIndicator(backgroundColor = Color.Transparent, visible = isLoading)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        content = {
            if (uiState.data.isNotEmpty()) {
                // Tabs are mapped in data order, so a tab's position in the row is the same index
                // used to read its data.
                val tabs = uiState.data.map { tabDataModel -> tabDataModel.tab }
                val selectedTabIndex = uiState.selectedTabIndex
                TuiTabLayout(
                    selectedTabIndex = selectedTabIndex,
                    tabs = tabs,
                    onTabSelected = screenActions.tabSelected,
                    divider = { TuiDivider() }
                )
                // Reading this index is safe only because data was checked to be non-empty just
                // above.
                val selectedTab = uiState.data[uiState.selectedTabIndex]
                // Any state other than these three draws no tab body, leaving only the tab row.
                when (val state = selectedTab.state) {
                    is HotelManageActivityTabState.DisplayData -> {
                        DisplayData(
                            uiState = uiState,
                            list = state.data,
                            screenActions = screenActions,
                            translate = translate
                        )
                    }
                    is HotelManageActivityTabState.EmptyData -> {
                        // The empty tab still gets the registration call to action, since an empty
                        // tab can have a registration.
                        TabEmpty(
                            emptyData = state.emptyData,
                            uiState = uiState,
                            screenActions = screenActions,
                            translate = translate
                        )
                    }
                    is HotelManageActivityTabState.Loading -> {
                        // This loader fills only the tab body. The tab row above it stays usable.
                        TabLoading()
                    }
                    else -> {
                    }
                }
            }
        }
    )
}

/**
 * Used both as the first row of the activity list and as an overlay on the empty-tab screen. Each
 * caller supplies its own modifier, and the show or hide change is animated.
 */
@Composable
fun ShowEditRalraTixRegistrationCta(
    uiState: LanbeRoManageUiState,
    screenActions: LanbeRoManageScreenActions,
    translate: (resourceId: Int) -> String,
    modifier: Modifier = Modifier
) {
    // This is the same flag DisplayData reads for the banner, so the banner and this entry can
    // only appear when this flag is true.
    val visible =
        uiState.data[uiState.selectedTabIndex].let { tabDataModel ->
            tabDataModel.hasRalraTixRegistration
        }
    AnimatedVisibility(
        visible = visible,
        content = {
            EditRalraTixRegistration(
                modifier = modifier,
                screenActions = screenActions,
                translate = translate
            )
        }
    )
}

/**
 * Maps an error state to a full-screen message. Any state other than the two handled here draws
 * nothing.
 */
@Composable
private fun ShowError(
    error: ErrorState,
    screenActions: LanbeRoManageScreenActions,
    translate: (resourceId: Int) -> String
) {
    if (error is ErrorState.StatusError) {
        val modifier = Modifier.fillMaxSize()
        // The retry button calls screenActions.retry, which LanbeRoManageUi builds from the view
        // model.
        GenericUpsErrorScreen(
            modifier = modifier,
            title = translate(R.string.core_error_unknown_title),
            subtitle = translate(R.string.core_error_unknown_holidayssearch_subtitle),
            buttonText = translate(R.string.core_error_retry),
            onRetry = screenActions.retry
        )
    } else if (error == ErrorState.DismissedState) {
        // A dismissed state shows the empty-upcoming message, with a 130dp beach-ball image
        // instead of a generic error.
        val modifier = Modifier.fillMaxSize()
        val title = translate(R.string.hotel_activities_upcoming_empty_title)
        val subtitle = translate(R.string.hotel_activities_upcoming_empty_subtitle)
        val buttonText = translate(R.string.hotel_activities_browselist)
        val iconRes = R.drawable.ic_tui_beach_ball
        val iconSize = 130.dp
        // The button on this screen calls navigateToActivities, which LanbeRoManageUi wires to
        // onNavigateBack.
        val onRetry = screenActions.navigateToActivities
        GenericUpsErrorScreen(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            buttonText = buttonText,
            imageRes = iconRes,
            imageWidth = iconSize,
            onRetry = onRetry
        )
    }
}

/**
 * Stacks the registration call to action over a centred empty-state message built from the tab's
 * title, subtitle and icon resources.
 */
@Composable
private fun TabEmpty(
    emptyData: HotelManageActivityTabEmptyData,
    uiState: LanbeRoManageUiState,
    screenActions: LanbeRoManageScreenActions,
    translate: (resourceId: Int) -> String
) {
    // The Box lets the call to action draw on top of the full-size message, padded 16dp from the
    // start, top and end.
    Box(
        modifier = Modifier.fillMaxSize(),
        content = {
            GenericUpsErrorScreen(
                modifier = Modifier.fillMaxSize().align(Alignment.Center),
                title = translate(emptyData.titleResource),
                subtitle = translate(emptyData.subtitleResource),
                buttonText = null,
                imageRes = emptyData.iconResource,
                imageWidth = 130.dp,
                onRetry = NoOpCallback
            )
            val modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            )
            ShowEditRalraTixRegistrationCta(
                uiState = uiState,
                screenActions = screenActions,
                translate = translate,
                modifier = modifier
            )
        }
    )
}

/**
 * Fills the tab body with an indicator that is always visible while the tab itself is loading.
 */
@Composable
private fun TabLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = {
            TuiLoadingIndicator(
                modifier = Modifier.fillMaxSize(),
                visible = true
            )
        }
    )
}

/**
 * Error state wins over content: a non-null errorState replaces the tabs entirely. It takes only
 * state, actions and translate, so no view model is needed to render it.
 */
@Composable
internal fun LanbeRoManageContent(
    uiState: LanbeRoManageUiState,
    screenActions: LanbeRoManageScreenActions,
    translate: (resourceId: Int) -> String
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Companion.TopStart,
        content = {
            val state = uiState.errorState
            if (state == null) {
                ShowContent(
                    uiState = uiState,
                    screenActions = screenActions,
                    translate = translate
                )
            } else {
                ShowError(error = state, screenActions = screenActions, translate = translate)
            }
        }
    )
}
