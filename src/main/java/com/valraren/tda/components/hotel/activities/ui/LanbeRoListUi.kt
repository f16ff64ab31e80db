/*
 * Renders a hotel activities screen: a horizontal calendar strip above a vertical list that mixes
 * day headers and activity rows. LanbeRoListUi collects the view model state, starts one load,
 * builds the callbacks, and wraps everything in the base screen with a back arrow and an optional
 * filter action. LanbeRoListContent shows exactly one of the loading indicator, an error screen or
 * the lists, depending on the state. The calendar and the list drive each other. Tapping a day
 * writes that day's header index into activitiesScrollPosition, and ShowContent then scrolls the
 * list there. Scrolling the list reports its first visible index back, so the matching day gets
 * selected.
 */
package com.valraren.tda.components.hotel.activities.ui

import android.annotation.SuppressLint
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.hotel.activities.models.LanbeRoActivityUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoDayHeaderUiModel
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoListScreenActions
import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoListViewModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import app.syravio.LanbeRoListUiState

@SuppressLint("FrequentlyChangedStateReadInComposition")
@Composable
fun LanbeRoListUi(
    viewModel: LanbeRoListViewModel,
    onNavigateBack: () -> Unit,
    onLaunchFilters: () -> Unit,
    translate: (resourceId: Int) -> String
) {

    // collectAsState recomposes this screen whenever the view model publishes a new state, so
    // every branch below reads the latest value.
    val uiState by viewModel.state.collectAsState()

    // Keyed on Unit, so it loads once when the screen enters composition and not on each
    // recomposition. Later loads come only from the retry button through actions.loadData.
    LaunchedEffect(Unit) {
        viewModel.loadData()
    }

    val actions = LanbeRoListScreenActions(
        loadData = {
            viewModel.loadData()
        },
        calendarDayClicked = {
            viewModel.selectCalendarDay(it.timestamp)
            val index = viewModel.state.value.data.activities.indexOfFirst { item ->
                item is LanbeRoDayHeaderUiModel && item.timestamp == it.timestamp
            }
            if (index != -1 && index != viewModel.state.value.activitiesScrollPosition) {
                // The state is written only when a matching header exists and its index differs
                // from the current position. That change re-keys ShowContent's scroll effect.
                // Example: the tapped day's header sits at index 5 and the position is 0, so the
                // position becomes 5 and the list jumps there.
                viewModel.stateFlow.value = viewModel.state.value.copy(activitiesScrollPosition = index)
            }
        },
        listActivitiesScroll = {
            val item = viewModel.state.value.data.activities.getOrNull(it)
            val upTimestamp = when (item) {
                is LanbeRoDayHeaderUiModel -> {
                    // A day header maps to its own timestamp, so the list's top row always
                    // resolves to a calendar day.
                    item.timestamp
                }

                is LanbeRoActivityUiModel -> {
                    // An activity row maps to the day it belongs to. getOrNull gives null for an
                    // index past the end (for example on an empty list), and then no day is
                    // selected.
                    item.dayTimestamp
                }

                else -> null
            }
            upTimestamp?.let { tmpTimestamp -> viewModel.selectCalendarDay(tmpTimestamp) }
        },
        activityClicked = {
            viewModel.analytics.contextData = mapOf(
                "activitySelected" to it.name
            )
            viewModel.analytics.trackEvent(
                AnalyticsEvents.MoreAnalyticsEvents.lanbeRo
            )
            viewModel.routeFactory.openHotelActivityDetail(
                startDate = viewModel.savedStateHandle.get<String>("startDate").orEmpty(),
                endDate = viewModel.savedStateHandle.get<String>("endDate").orEmpty(),
                brandSlug = viewModel.savedStateHandle.get<String>("brandSlug").orEmpty(),
                venueSlug = viewModel.savedStateHandle.get<String>("venueSlug").orEmpty(),
                activityId = it.activityId,
                venueId = viewModel.state.value.data.venueId,
                popLastFragment = false
            )
        }
    )

    tuiBaseScreen(
        title = translate(R.string.hotel_activities_list_screename),
        actionIconData = Actions.ActionIconData(
            icon = Icons.Filled.ArrowBack,
            onClick = onNavigateBack
        ),
        actions = when {
            // The filter icon appears only when filters exist and no load is running. Its badge
            // shows selectedFilterCount. Otherwise actions is null and the bar has no extra icon.
            uiState.hasFilters && !uiState.loading -> listOf(
                Actions.ActionIconData(
                    iconContentDescriptor = translate(R.string.hotel_activities_filters_pagename),
                    badgeCount = uiState.selectedFilterCount,
                    icon = ImageVector.vectorResource(R.drawable.ic_filter_white)
                ) {
                    onLaunchFilters()
                }
            )

            else -> null
        }
    ) {
        LanbeRoListContent(
            uiState = uiState,
            actions = actions,
            translate = translate
        )
    }
}

@SuppressLint("FrequentlyChangedStateReadInComposition")
@Composable
fun ShowContent(
    uiState: LanbeRoListUiState,
    actions: LanbeRoListScreenActions
) {
    // Both list states are remembered across recompositions, so scroll offsets survive state
    // updates.
    val activitiesListState = rememberLazyListState()
    val calendarListState = rememberLazyListState()

    // Re-runs whenever the target index changes and also on first composition, so the stored
    // position is applied at once. scrollToItem jumps without animation.
    LaunchedEffect(uiState.activitiesScrollPosition) {
        activitiesListState.scrollToItem(uiState.activitiesScrollPosition)
    }

    // The calendar strip animates to its position instead, so the selected day slides into view.
    LaunchedEffect(uiState.calendarScrollPosition) {
        calendarListState.animateScrollToItem(uiState.calendarScrollPosition)
    }

    // Reading firstVisibleItemIndex during composition makes this function recompose on scroll,
    // which is what the lint suppression covers. It also serves as the key below, so the callback
    // runs only when the top row changes, not on every pixel of scrolling.
    val firstVisibleIndex = activitiesListState.firstVisibleItemIndex

    LaunchedEffect(firstVisibleIndex) {
        // Passes the index into listActivitiesScroll, which selects the day of the row now at the
        // top.
        actions.listActivitiesScroll(activitiesListState.firstVisibleItemIndex)
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(76.dp),
            state = calendarListState,
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One cell per calendar entry. ActivitiesListItemContent returns a lambda that is
            // called with the cell index. The spring-driven animateContentSize smooths any size
            // change of a cell.
            items(uiState.data.calendar.size) { index ->
                Box(
                    modifier = Modifier.animateContentSize(
                        spring()
                    )
                ) {
                    ActivitiesListItemContent(
                        items = uiState.data.calendar,
                        screenActions = actions
                    )(index)
                }
            }
        }

        TuiDivider()

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = activitiesListState,
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 16.dp
            )
        ) {
            // Each row is drawn through LanbeRoViewsFactory by its model type.
            items(uiState.data.activities.size) { index ->
                ActivityItemsLambda(uiState.data.activities, actions)(index)
            }
        }
    }
}

@Composable
fun ShowError(
    errorState: ErrorState?,
    actions: LanbeRoListScreenActions,
    translate: (resourceId: Int) -> String
) {
    // DataError shows the empty-results screen with no button and a no-op retry. GeneralError
    // offers a retry that reloads. A null or any other error type draws nothing.
    when (errorState) {
        is ErrorState.DataError -> {
            GenericUpsErrorScreen(
                modifier = Modifier.fillMaxSize(),
                title = translate(R.string.hotel_activities_noactivities_title),
                subtitle = translate(R.string.hotel_activities_noactivities_subtitle),
                buttonText = null,
                imageRes = R.drawable.ic_tui_beach_ball,
                imageWidth = 130.dp,
                onRetry = {}
            )
        }

        is ErrorState.GeneralError -> {
            GenericUpsErrorScreen(
                modifier = Modifier.fillMaxSize(),
                title = translate(R.string.core_error_unknown_title),
                subtitle = translate(R.string.core_error_unknown_body),
                buttonText = translate(R.string.core_error_retry),
                onRetry = {
                    actions.loadData()
                }
            )
        }

        else -> Unit
    }
}

@Composable
fun LanbeRoListContent(
    uiState: LanbeRoListUiState,
    actions: LanbeRoListScreenActions,
    translate: (resourceId: Int) -> String
) {
    Box(modifier = Modifier.fillMaxSize()) {
        when {
            // The order of these checks sets precedence: loading hides any error or stale content,
            // and an error hides the content. So ShowContent runs only when the state is neither
            // loading nor in error.
            uiState.loading -> {
                TuiLoadingIndicator(
                    visible = uiState.loading
                )
            }

            uiState.errorState != null -> {
                ShowError(
                    errorState = uiState.errorState,
                    actions = actions,
                    translate = translate
                )
            }

            else -> {
                ShowContent(
                    uiState, actions
                )
            }
        }
    }
}
