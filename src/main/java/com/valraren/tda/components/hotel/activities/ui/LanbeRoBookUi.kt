/*
 * Shows the booking form for a hotel activity and passes the user's actions back to a view model.
 * LanbeRoBookUi collects the view model's state, bundles its callbacks into
 * LanbeRoBookScreenActions and puts LanbeRoBookContent inside a base screen that has a back arrow.
 * LanbeRoBookContent shows either the scrolling form (ShowContent) or an error screen (ShowError),
 * depending on whether errorState is null. ShowContent stacks a banner, a header, one item per
 * field, a form item and a call-to-action in a lazy list, with a loading overlay on top. CtaSave,
 * HeaderText and PrivacySection are small layout pieces for the button, the heading texts and the
 * privacy link.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoBookScreenActions
import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoBookViewModel
import com.valraren.tda.ui.banners.BannerStyle
import com.valraren.tda.ui.banners.defaultBannerStyle
import com.valraren.tda.ui.buttons.PrimaryCtaText
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.utils.SpacedVerticalArrangement
import com.valraren.tda.utils.testTag
import com.valraren.tda.R
import theme.TuiTextStyles
import app.syravio.LanbeRoBookUiState

@Composable
internal fun LanbeRoBookUi(
    viewModel: LanbeRoBookViewModel,
    translate: (Int) -> String,
    onNavigateBack: () -> Unit,
) {
    // Because uiState is a delegated property, the bookActivity lambda reads the state's data at
    // the moment it runs, not the data from when the lambda was built.
    val uiState: LanbeRoBookUiState by viewModel.uiState
        .collectAsState()

    // The actions bundle is rebuilt on every recomposition. hideBanner skips the view model's
    // methods and writes a copy of the current value, with showBanner set to false, straight into
    // viewModel.mutableUiState.
    val screenActions = LanbeRoBookScreenActions(
        loadFields = { viewModel.loadFields() },
        navigateToHyperlink = { link -> viewModel.navigateToHyperlink(link) },
        bookActivity = {
            viewModel.submitFields(
                fieldData = uiState.data,
                successBookAction = onNavigateBack,
            )
        },
        hideBanner = {
            val mutableUiState = viewModel.mutableUiState
            mutableUiState.value = mutableUiState.value.copy(showBanner = false)
        },
        onPrivacyClicked = {
            viewModel.onPrivacyClicked()
        }
    )

    // The content lambda ignores the parameter the base screen passes in. The back arrow and a
    // successful booking both end in onNavigateBack.
    tuiBaseScreen(
        modifier = Modifier.testTag("hotel_activities_book_test_tag"),
        title = translate(R.string.hotel_activities_pagename_form),
        actionIconData = Actions.ActionIconData(
            icon = Icons.Filled.ArrowBack,
            onClick = {
                onNavigateBack()
            }
        ),
        content = { _ ->
            LanbeRoBookContent(
                uiState = uiState,
                screenActions = screenActions,
                translate = translate,
            )
        },
    )
}

@Composable
fun LanbeRoBookContent(
    uiState: LanbeRoBookUiState,
    screenActions: LanbeRoBookScreenActions,
    translate: (Int) -> String,
) {
    // Any non-null errorState goes to ShowError, but ShowError only draws something for
    // GeneralError, so other error types leave the area empty.
    when (uiState.errorState) {
        null -> ShowContent(
            uiState = uiState,
            screenActions = screenActions,
            bannerStyle = defaultBannerStyle(colorResource(R.color.orange)),
            translate = translate,
        )

        else -> ShowError(uiState, screenActions, translate)
    }
}

@Composable
fun ShowContent(
    uiState: LanbeRoBookUiState,
    screenActions: LanbeRoBookScreenActions,
    bannerStyle: BannerStyle,
    translate: (Int) -> String,
) {
    // Kept across recompositions so that the scroll position survives and both effects below can
    // animate the same list.
    val listState = rememberLazyListState()

    // Runs on first composition and again each time errorAtPosition changes. Indices count every
    // list item: the banner is 0 and the header is 1, so errorAtPosition 3 scrolls to data[1].
    LaunchedEffect(uiState.errorAtPosition) {
        listState.animateScrollToItem(uiState.errorAtPosition)
    }

    // Keyed on showBanner, so this only scrolls when the flag turns true, or is already true on
    // first composition. Index 0 is the banner item.
    LaunchedEffect(uiState.showBanner) {
        if (uiState.showBanner) {
            listState.animateScrollToItem(0)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Shared by the header, field, form and CTA items
        val itemModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)

        // The navigation-bar insets become content padding, so the last item can scroll clear of
        // the system bar.
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize(),
            state = listState,
            contentPadding =
                rememberInsetsPaddingValues(
                    insets = LocalWindowInsets.current.navigationBars,
                    applyEnd = true,
                ),
            verticalArrangement = SpacedVerticalArrangement(16.dp),
        ) {
            // Always added as item 0 whatever showBanner is, which keeps the index offsets above
            // fixed.
            item {
                ServerErrorBannerItem(
                    uiState = uiState,
                    stringProvider = translate,
                    bannerModel = bannerStyle,
                    actions = screenActions,
                )
            }

            item {
                ActivitiesFormHeaderItem(
                    modifier = itemModifier,
                    uiState = uiState,
                    stringProvider = translate
                )
            }

            // A null key means items are identified by position. Field i sits at list index i + 2,
            // and an empty data list adds no items.
            items(
                count = uiState.data.size,
                key = null,
            ) { index ->
                FieldItemsContent(uiState.data, screenActions, itemModifier)(index)
            }

            // Builds the form item and calls it inside a with block. screenActions is passed by
            // position after the named arguments.
            item {
                with(ActivitiesFormItem(
                    modifier = itemModifier,
                    stringProvider = translate,
                    screenActions
                )) { invoke() }
            }

            // The CTA item is always last, after all fields and the form item.
            item {
                CtaButtonItem(screenActions, translate, itemModifier)()
            }
        }

        // The indicator is drawn after the list in the Box, so it sits on top. With no fields yet
        // its background is opaque, hiding the empty list. Once fields exist it is transparent, so
        // the form stays visible while loading is true.
        TuiLoadingIndicator(
            backgroundColor = when (uiState.data.isEmpty()) {
                true -> TuiThemeAccessors.colors.background
                false -> Color.Transparent
            },
            visible = uiState.loading,
        )
    }
}

@Composable
fun ShowError(
    uiState: LanbeRoBookUiState,
    screenActions: LanbeRoBookScreenActions,
    translate: (Int) -> String,
) {
    // Only GeneralError gets the retry screen, and its retry button calls loadFields again.
    when (uiState.errorState) {
        is ErrorState.GeneralError -> {
            GenericUpsErrorScreen(
                modifier = Modifier.fillMaxSize(),
                title = translate(R.string.core_error_unknown_title),
                subtitle = translate(R.string.core_error_unknown_body),
                buttonText = translate(R.string.core_error_retry),
                onRetry = screenActions.loadFields,
            )
        }

        else -> Unit
    }
}

/**
 * Draws into the caller's layout without a container of its own. The divider is always full width;
 * the passed modifier only reaches the button, which also gets the reserve test tag. The 12dp gap
 * above the button and the 16dp gap below are fixed.
 */
@Composable
fun CtaSave(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit
) {
    TuiDivider(
        modifier = Modifier.fillMaxWidth(),
    )
    Spacer(modifier = Modifier.height(12.dp))
    PrimaryCtaText(
        modifier = modifier.testTag("hotel_activities_book_test_tag_btn_reserve"),
        title = text,
        onClick = onClick
    )
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * A top-aligned column: 16dp of space, the header text, 24dp, then the activity name. Each text
 * fills the width and carries its own test tag.
 */
@Composable
fun HeaderText(
    modifier: Modifier,
    activityName: String,
    text: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("hotel_activities_book_test_tag_header_text"),
            color = TuiThemeAccessors.colors.headerText,
            style = TuiTextStyles.header
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = activityName,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("hotel_activities_book_test_tag_activity_name"),
            color = TuiThemeAccessors.colors.bodyText,
            style = TuiTextStyles.title
        )
    }
}

/**
 * Three plain translated texts with fixed gaps of 24, 24 and 8dp, then a link-styled notice. The
 * notice's clickable area covers its full width and calls onPrivacyClicked.
 */
@Composable
fun PrivacySection(
    modifier: Modifier,
    translate: (Int) -> String,
    onPrivacyClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(translate(R.string.hotel_activities_form_personaldata))
        Spacer(modifier = Modifier.height(24.dp))
        Text(translate(R.string.hotel_activities_form_personaldata_fields))
        Spacer(modifier = Modifier.height(24.dp))
        Text(translate(R.string.hotel_activities_form_personaldata_marketing))
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = translate(R.string.hotel_activities_form_privacynotice),
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onPrivacyClicked()
                },
            color = TuiThemeAccessors.colors.link,
            style = TuiTextStyles.link
        )
    }
}
