/*
 * Renders the hotel activity detail screen from the view model's UI state. It builds one set of
 * screen actions that sends contact, map, reserve, booking-code, registration, banner and reload
 * requests to the view model and its helpers. Those actions feed a collapsible toolbar screen with
 * a header image, a banner item, a list of model items, a sticky reserve button, an error overlay
 * and a loading indicator. View model events are collected once and may set a remembered
 * cancel-dialog state, which CancelDialog draws until a dismiss sets it back to null.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.components.hotel.activities.models.HotelActivityDetailUiData
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoDetailScreenActions
import com.valraren.tda.components.hotel.activities.viewmodel.HotelActivityDetailViewModel
import com.valraren.tda.ui.buttons.PrimaryCtaText
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.image.TuiUiNetworkImage
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.compoundcomponents.TuiBaseCollapsibleToolBarScreen
import com.valraren.tda.ui.theme.primitives.TuiDefaultDialog
import com.valraren.tda.utils.testTag
import hotel.activities.events.LanbeRoEffect.ShowCancelReservationDialog
import kotlinx.coroutines.flow.update

/**
 * Inside with(viewModel), unqualified calls such as reserveActivity, checkBookingCode,
 * loadActivity and uiStateFlow resolve against the view model wherever it declares them.
 */
@Composable
internal fun LanbeRoDetailUi(
    viewModel: HotelActivityDetailViewModel,
    onNavigateBack: () -> Unit,
    translate: (resId: Int) -> String,
) {
    with(viewModel) {
        // collectAsState recomposes this function each time the view model publishes a new state
        // value, so every read of uiState below sees the latest value.
        val uiState by viewModel.getUiState().collectAsState()
        // The value is the dialog to show, and null means no dialog. The setter is shared by event
        // collection, which opens the dialog, and by CancelDialog's dismiss, which clears it.
        val (dismissAndDeselectDialog, setDismissAndDeselectDialog) =
            remember { mutableStateOf<ShowCancelReservationDialog?>(null) }

        // The screen actions are not remembered, so each recomposition builds new callback
        // instances that read the current uiState and view model.
        val screenActions = LanbeRoDetailScreenActions(
            onContactClick = { type: Int, value: String ->
                when (type) {
                    // The contact type selects the handling. Type 0 opens value as a URL in the
                    // in-app browser, type 2 dials value as a phone number, and any other type,
                    // such as 1, does nothing.
                    0 -> {
                        val iabModel = iabBuilder.buildIab(url = value)
                        routeFactory.openInAppBrowser(iabModel, null)
                    }

                    2 -> {
                        sharingUtils.dialPhone(value)
                    }
                }
            },
            onMapClick = { mapInfoCard: MapInfoCardViewModel ->
                with(mapInfoCard) {
                    // Coordinates are passed as text produced by Double.toString. For example, a
                    // latitude of 41.5 is sent as "41.5".
                    sharingUtils.openMapCoordinates(
                        showOnMap = isOnTapOpenMap,
                        lat = locationLatLng.latitude.toString(),
                        lng = locationLatLng.longitude.toString(),
                    )
                }
            },
            onPrimaryButtonClick = {
                reserveActivity()
            },
            onSecondaryButtonClick = {
                checkBookingCode()
            },
            onEditRegisterClick = {
                editRalraTixRegistration()
            },
            hideBanner = {
                uiStateFlow.update { viewModel.getUiState().value.copy(showBanner = false) }
            },
            loadActivity = { loadActivity() },
        )

        // The bottom bar, header, body list and scaffold overlays are supplied as slots. Content
        // placed later in scaffoldContent draws above content placed earlier, so the loading
        // indicator sits over any error screen.
        TuiBaseCollapsibleToolBarScreen(
            appBarTitle = uiState.activityTitle,
            navigationIconData = Actions.ActionIconData(
                icon = Icons.Filled.ArrowBack,
                onClick = { onNavigateBack() },
            ),
            modifier = Modifier.fillMaxSize(),
            // The collapsed bar takes the header's primary colour under its white title (the
            // surface colour the screen passed is its white background, which the scaffold draws).
            backgroundColor = TuiThemeAccessors.colors.primary,
            bottomBar = {
                StickyCtaOnBottom(
                    visible = uiState.showReserveCta,
                    ctaTitle = translate(
                        R.string.hotel_activities_details_cta,
                    ),
                    onButtonClick = screenActions.onPrimaryButtonClick,
                )
            },
            collapsibleToolbarHeaderContent = {
                TuiUiNetworkImage(
                    url = uiState.imageUrl,
                    modifier = Modifier.fillMaxSize(),
                    placeholderRes = null,
                )
            },
            collapsibleToolbarBodyContent = {
                val innerPaddingModifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)

                item {
                    // The banner call returns composable content built from the state and actions,
                    // and the trailing parentheses invoke it as the list's first item.
                    ActivitiesBannerItemContent(
                        uiData = uiState,
                        titleProvider = translate,
                        screenActions = screenActions,
                    )()
                }
                val models: List<BaseViewModel> = uiState.models
                items(models.size) { index ->
                    ViewModelItemsContent(
                        items = models,
                        screenActions = screenActions,
                        modifier = innerPaddingModifier,
                    )(index)
                }
            },
            scaffoldContent = { scaffoldState ->
                // An error state draws the error content over the list.
                if (uiState.errorState != null) {
                    // The error state selects the screen. An empty error offers only a way back,
                    // and a general error offers a retry through the loadActivity action.
                    LanbeRoDetailErrorContent(
                        uiState = uiState,
                        screenActions = screenActions,
                        translate = translate,
                        onNavigateBack = onNavigateBack,
                    )
                }
                LaunchedEffect(true) {
                    // LaunchedEffect(true) starts event collection once and keeps it running while
                    // the screen stays composed. Events can show snackbars, open the cancel
                    // dialog through the setter, or navigate back.
                    CollectEventsEffect(
                        viewModel = viewModel,
                        scaffoldState = scaffoldState,
                        textProvider = translate,
                        onEvent = setDismissAndDeselectDialog,
                        onFinished = onNavigateBack,
                    )
                }

                TuiLoadingIndicator(
                    backgroundColor = Color.Transparent,
                    visible = uiState.loading,
                )
            },
        )

        // The dialog is placed outside the toolbar screen's slots. It appears whenever the
        // remembered dialog state is non-null, whether or not the list or an error is showing.
        CancelDialog(
            dialogState = dismissAndDeselectDialog,
            translate = translate,
            onDismiss = { setDismissAndDeselectDialog(null) },
        )
    }
}

/**
 * Draws a full-size error screen chosen by the error type. Any other error type, or a null error,
 * draws nothing, so callers may invoke it without checking the state first.
 */
@Composable
fun LanbeRoDetailErrorContent(
    uiState: HotelActivityDetailUiData,
    screenActions: LanbeRoDetailScreenActions,
    translate: (resId: Int) -> String,
    onNavigateBack: () -> Unit,
) {
    // Checks are done with is, so any subclass of these error types gets the same screen.
    when (uiState.errorState) {
        is ErrorState.EmptyError -> GenericUpsErrorScreen(
            modifier = Modifier.fillMaxSize(),
            title = translate(R.string.hotel_activities_errormessage_title),
            subtitle = translate(R.string.hotel_activities_cancelerrormessage_description),
            buttonText = translate(R.string.hotel_activities_back),
            imageRes = R.drawable.ic_checkin_final,
            imageWidth = 130.dp,
            onRetry = { onNavigateBack() },
        )

        is ErrorState.GeneralError -> GenericUpsErrorScreen(
            modifier = Modifier.fillMaxSize(),
            title = translate(R.string.core_error_unknown_title),
            subtitle = translate(R.string.core_error_unknown_body),
            buttonText = translate(R.string.core_error_retry),
            onRetry = screenActions.loadActivity,
        )

        else -> Unit
    }
}

/**
 * When visible is false, nothing is emitted, so the bottom bar takes no height and the reserve
 * button disappears completely instead of only being disabled.
 */
@Composable
fun StickyCtaOnBottom(
    visible: Boolean,
    ctaTitle: String,
    onButtonClick: () -> Unit,
) {
    if (visible) {
        // The background fills the full width behind the divider and the spacing, so list content
        // that scrolls beneath the bar does not show through.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(TuiThemeAccessors.colors.background),
            verticalArrangement = Arrangement.Top,
        ) {
            // The divider separates the bar from the scrolling content above it, and the 12dp and
            // 16dp spacers frame the button top and bottom.
            TuiDivider(modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(12.dp))
            // The button is tagged with "_btn_reserve" through the project's testTag helper.
            PrimaryCtaText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTag("_btn_reserve"),
                title = ctaTitle,
                onClick = onButtonClick,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Shows the cancel dialog described by dialogState. Both the negative button and an outside
 * dismiss call onDismiss, and the positive button runs the dialog's own positiveClickAction.
 */
@Composable
fun CancelDialog(
    dialogState: ShowCancelReservationDialog?,
    translate: (resId: Int) -> String,
    onDismiss: () -> Unit,
) {
    // AnimatedVisibility animates the dialog in and out each time dialogState switches between
    // null and non-null.
    AnimatedVisibility(visible = dialogState != null) {
        // During the exit animation the content is still composed while dialogState is already
        // null. The null check makes that pass draw nothing instead of dereferencing a missing
        // dialog.
        dialogState?.let { dialog ->
            TuiDefaultDialog(
                title = translate(dialog.title),
                positiveText = translate(dialog.positiveButton),
                negativeText = translate(dialog.negativeButton),
                content = {
                    CancelDialogText(
                        textProvider = translate,
                        state = dialog,
                    )()
                },
                onDismiss = onDismiss,
                onPositiveClick = dialog.positiveClickAction,
                onNegativeClick = onDismiss,
            )
        }
    }
}
