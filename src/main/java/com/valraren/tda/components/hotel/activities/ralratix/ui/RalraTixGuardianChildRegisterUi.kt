/*
 * Renders a guardian-and-child registration screen in Compose, driven by a view model's state flow
 * and one-off event flow. The entry composable collects the state and wraps the view model's
 * handlers in one screen-actions object. It also starts the first load and turns events into
 * snackbars or back navigation. The content either shows an error screen or a lazy list of section
 * items. The list's items report delete or deregister requests by setting a dialog state held in
 * ShowContent, which DeleteDialog reads to show a confirmation dialog.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.containers.addHeightSpacer
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterDialogState
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterUiState
import com.valraren.tda.components.hotel.activities.ralratix.viewmodel.RalraTixGuardianChildRegisterViewModel
import com.valraren.tda.ui.buttons.SecondaryCta
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.divider.TuiVerticalDivider
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.compoundcomponents.LocalContentCardColors
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import com.valraren.tda.ui.theme.primitives.TuiCheckBox
import com.valraren.tda.ui.theme.primitives.TuiCheckBoxWithHyperLink
import com.valraren.tda.ui.theme.primitives.TuiDefaultDialog
import com.valraren.tda.utils.SpacedVerticalArrangement
import com.valraren.tda.utils.indexedTestTag
import com.valraren.tda.utils.testTag
import events.bus.UiEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import theme.TuiTextStyles

/**
 * Entry point for the screen. The handlers object is rebuilt on every recomposition from method
 * references, so the child composables always call the current view model. LaunchedEffect(Unit)
 * runs loadData once when the screen enters composition, not on every state change.
 */
@Composable
fun RalraTixGuardianChildRegisterUi(
    viewModel: RalraTixGuardianChildRegisterViewModel,
    navigateBack: () -> Unit,
    translate: Int.() -> String,
    translateArgs: (Int, Pair<String, String>) -> String
) {
    /**
     * State
     */
    val uiState = viewModel.uiState.collectAsState()

    /**
     * UI Actions
     */
    val screenActions = RalraTixGuardianChildRegisterScreenActions(
        loadData = viewModel::loadData,
        onSaveClick = viewModel::onSaveClick,
        onAddChild = viewModel::onAddChild,
        onAddGuardian = viewModel::onAddGuardian,
        onResponsibilitiesCheckedChange = viewModel::onResponsibilitiesCheckedChange,
        onResponsibilitiesHyperLinkClick = viewModel::onResponsibilitiesHyperLinkClick,
        onDataAccessCheckedChange = viewModel::onDataAccessCheckedChange,
        onDataAccessChildCheckedChange = viewModel::onDataAccessChildCheckedChange,
        onEditGuardian = viewModel::onEditGuardian,
        onEditKid = viewModel::onEditKid,
        onRemoveGuardian = viewModel::onRemoveGuardian,
        onRemoveKid = viewModel::onRemoveKid,
        deleteConsent = viewModel::deleteConsent,
        hideBanner = viewModel::hideBanner,
        bottomHyperTextClick = viewModel::bottomHyperTextClick,
    )

    /**
     * Side Effects
     */
    LaunchedEffect(Unit) { viewModel.loadData() }

    /**
     * Composable Execution
     */
    tuiBaseScreen(
        modifier = Modifier.testTag("kids_club_guardian_child_register_test_tag"),
        title = translate(R.string.ralratix_registration_pagename),
        actionIconData = Actions.ActionIconData(icon = Icons.Default.ArrowBack, onClick = { navigateBack() }),
        content = { sbi ->
            LaunchedEffect(Unit) {
                // Collection is bound to this effect's scope, so it stops when the content leaves
                // composition. ShowToast shows a snackbar and Empty navigates back. Events are
                // handled one at a time, so one arriving while a snackbar is up waits until it is
                // dismissed.
                viewModel.events.onEach {
                    // The two checks are independent ifs, so any other UiEvent type passes through
                    // with no effect. The toast's message is a string resource id, resolved
                    // through translate before it reaches the snackbar.
                    if (it is UiEvent.ShowToast)
                        sbi.snackbarHostState.showSnackbar(translate(it.messageRes))
                    if (it is UiEvent.Empty)
                        navigateBack()
                }.launchIn(this)
            }

            RalraTixGuardianChildRegisterContent(
                uiState = uiState.value,
                screenActions = screenActions,
                translate = translate,
                translateArgs = translateArgs
            )
        }
    )

}


/**
 * Chooses between the error view and the normal list, based only on whether errorState is set.
 */
@Composable
fun RalraTixGuardianChildRegisterContent(
    uiState: RalraTixGuardianChildRegisterUiState,
    screenActions: RalraTixGuardianChildRegisterScreenActions,
    translate: Int.() -> String,
    translateArgs: (Int, Pair<String, String>) -> String
) {
    // Any non-null errorState replaces the whole list, including the loading indicator and any
    // open dialog, because those live inside ShowContent.
    when {
        uiState.errorState != null -> ShowError(
            uiState = uiState,
            screenActions = screenActions,
            translate = translate,
        )
        else -> ShowContent(
            uiState = uiState,
            screenActions = screenActions,
            translate = translate,
            translateArgs = translateArgs,
        )
    }
}

/**
 * Renders the error view for a non-null error state.
 */
@Composable
fun ShowError(
    uiState: RalraTixGuardianChildRegisterUiState,
    screenActions: RalraTixGuardianChildRegisterScreenActions,
    translate: Int.() -> String,
) {
    // Only GeneralError produces a screen here, and no other ErrorState subtype is matched. Retry
    // calls the same loadData used for the first load, so a successful reload clears the error
    // through new state.
    if (uiState.errorState is ErrorState.GeneralError)
        GenericUpsErrorScreen(
            modifier = Modifier.fillMaxSize(),
            title = translate(R.string.core_error_unknown_title),
            subtitle = translate(R.string.core_error_unknown_body),
            buttonText = translate(R.string.core_error_retry),
            onRetry = screenActions.loadData
        )
}

/**
 * Builds the scrollable list of sections and overlays the loading indicator and the confirmation
 * dialog on top of it in one Box.
 */
@Composable
fun ShowContent(
    uiState: RalraTixGuardianChildRegisterUiState,
    screenActions: RalraTixGuardianChildRegisterScreenActions,
    translate: Int.() -> String,
    translateArgs: (Int, Pair<String, String>) -> String
) {
    // The dialog lives here rather than in the view model. Null means no dialog. The guardian, kid
    // and consent items assign a state through their callbacks, and DeleteDialog's dismiss resets
    // it to null.
    val dialogState = rememberSaveable { mutableStateOf<RalraTixGuardianChildRegisterDialogState?>(null) }
    val state = rememberLazyListState()
    // Keyed on showBanner, so it reruns whenever the flag changes but scrolls only when the flag
    // turns true. The banner is then item 0, so the user sees it even if they had scrolled down.
    LaunchedEffect(uiState.showBanner) { if (uiState.showBanner) state.animateScrollToItem(0) }

    // Shared by every item except the banner, which therefore spans the full width without the
    // 16dp side padding.
    val itemModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)

    // Pads the list by the navigation bar insets, including the end inset, so the last item can
    // scroll clear of the system bar.
    val contentPadding = rememberInsetsPaddingValues(
        LocalWindowInsets.current.navigationBars,
        applyEnd = true
    )
    // The vertical spacing strategy depends only on showSaveButton. Both branches are built with a
    // 16dp value.
    val spacedBy = if (uiState.showSaveButton) SpacedVerticalArrangement(16f.dp)
    else Arrangement.spacedBy(16.dp)
    // Children of the Box are drawn in order, so the indicator and the dialog declared after the
    // LazyColumn appear above it.
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = contentPadding,
            verticalArrangement = spacedBy
        ) {
            // Adding the banner conditionally shifts every later item's index by one while it is
            // shown.
            if (uiState.showBanner) item {
                // Each item helper returns a composable lambda, which is invoked right away with
                // the LazyItemScope receiver of this item block.
                BannerItem(
                    uiState = uiState,
                    stringResolver = translate,
                    actions = screenActions
                )(this)
            }
            item {
                DescriptionItemContent(
                    modifier = itemModifier,
                    stringResolver = translate
                )(this)
            }
            item {
                // The guardian, kid and consent items each get a callback that stores the
                // requested dialog state. Any of the three can therefore open the same
                // DeleteDialog, and a later request replaces an earlier one.
                GuardianItemContent(
                    state = uiState,
                    stringResolver = translate,
                    actions = screenActions,
                    modifier = itemModifier,
                    onShowDialog = {
                        dialogState.value = it
                    },
                    descriptionFormatter = translateArgs,
                )(this)
            }
            item {
                KidItemContent(
                    uiState = uiState,
                    getString = translate,
                    screenActions = screenActions,
                    modifier = itemModifier,
                    onAction = {
                        dialogState.value = it
                    },
                    formatLabel = translateArgs
                )(this)
            }
            item {
                ConsentItemContent(
                    modifier = itemModifier,
                    uiState = uiState,
                    actions = screenActions,
                    stringResolver = translate,
                    onEvent = {
                        dialogState.value = it
                    },
                )(this)
            }
            // Unlike the other items, this helper's returned lambda is called with no
            // LazyItemScope argument.
            item {
                BottomDescriptionItem(
                    modifier = itemModifier,
                    actions = screenActions,
                    textProvider = translate
                )()
            }
            // Always added as the last item. Whether it shows a save control is decided inside the
            // helper from uiState.
            item {
                SaveConsentItemContent(
                    uiState = uiState,
                    modifier = itemModifier,
                    getString = translate,
                    screenActions = screenActions
                )(this)

            }
        }
        // The transparent background keeps the list visible behind the indicator, which shows
        // while uiState.loading is true.
        TuiLoadingIndicator(
            backgroundColor = Color.Transparent,
            visible = uiState.loading
        )
        // Declared last, so when dialogState holds a value the dialog is composed above both the
        // list and the indicator.
        DeleteDialog(
            state = dialogState.value,
            onDismiss = {
                dialogState.value = null
            }
        )
    }
}

/**
 * Renders one titled section of person cards, followed by a full-width call to action and a
 * closing divider. Test tags derive from testTagPrefix. For example, the prefix "guardian" yields
 * "guardian_title", "guardian_item" indexed per card, and "guardian_Cta".
 */
@Composable
fun RalraTixRegisterGuardianChild(
    modifier: Modifier,
    title: String,
    testTagPrefix: String,
    persons: List<RalraTixRegistrationDomain.Person>,
    ctaText: String,
    onCtaClick: () -> Unit,
    onEdit: (RalraTixRegistrationDomain.Person) -> Unit,
    onRemove: (RalraTixRegistrationDomain.Person) -> Unit
) {
    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title,
            modifier = Modifier.testTag("${testTagPrefix}_title"),
            color = TuiThemeAccessors.colors.primaryText,
            style = TuiTextStyles.sectionTitle
        )
        Spacer(modifier = Modifier.height(16.dp))
        // mapIndexed is used only for its side effect of emitting one card and one spacer per
        // person. The index makes each card's test tag distinct, so the first and second persons
        // get tags indexed 0 and 1.
        persons.mapIndexed { index, person ->
            GuardianChildItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .indexedTestTag("${testTagPrefix}_item", index),
                person = person,
                // the last remaining person cannot be removed
                canRemove = persons.size > 1,
                onEdit = onEdit,
                onRemove = onRemove
            )
            // A 16dp gap follows every card, including the last one, which separates the cards
            // from the call-to-action button.
            addHeightSpacer(16f, Modifier)
        }
        // The outlined button colors use the theme's secondary background and text, and the click
        // goes straight to the caller's onCtaClick.
        SecondaryCta(
            text = ctaText,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("${testTagPrefix}_Cta"),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = TuiThemeAccessors.colors.secondaryBackground,
                contentColor = TuiThemeAccessors.colors.secondaryText,
            ),
            onClick = onCtaClick
        )
        addHeightSpacer(16f, Modifier)
        TuiDivider()
    }
}

/**
 * Shows one of two consent modes, chosen by uiState.hasConsent, and closes with a divider in both
 * cases.
 */
@Composable
fun ConsentInfo(
    modifier: Modifier,
    uiState: RalraTixGuardianChildRegisterUiState,
    screenActions: RalraTixGuardianChildRegisterScreenActions,
    translate: Int.() -> String,
    onDeregister: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        addHeightSpacer(8f, Modifier)
        // With consent already recorded, the user only sees a deregister description and link.
        // Otherwise they get the three consent checkboxes, each bound to its own uiState flag.
        if (uiState.hasConsent) {
            Text(
                text = R.string.ralratix_guardianchild_deregister_description.translate(),
                color = TuiThemeAccessors.colors.secondaryText,
                style = TuiTextStyles.description
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The link calls the caller-supplied onDeregister instead of a screen action. This
            // lets the caller decide what happens, such as opening the confirmation dialog.
            Text(
                modifier = Modifier
                    .clickable { onDeregister() }
                    .testTag("kids_club_guardian_child_register_test_tag_deregister_consent"),
                text = R.string.ralratix_guardianchild_deregister_cta.translate(),
                color = TuiThemeAccessors.colors.linkText,
                style = TuiTextStyles.linkLabel
            )
        } else {

            // Toggling the box and tapping the hyperlinked text are separate actions. Only
            // onCheckedChange changes the responsibilities flag.
            TuiCheckBoxWithHyperLink(
                text = R.string.ralratix_responsa_terms.translate(),
                hyperText = R.string.kids_club_responsabilities.translate(),
                checked = uiState.responsibilitiesChecked,
                testTagPrefix = "kids_club_guardian_child_register_test_tag_responsibilities",
                onCheckedChange = screenActions.onResponsibilitiesCheckedChange,
                hyperTextClick = screenActions.onResponsibilitiesHyperLinkClick
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Each checkbox only reports changes through its screen action and shows whatever its
            // flag in uiState holds, so a change appears once the view model updates the state.
            TuiCheckBox(
                text = R.string.ralratix_data_access.translate(),
                checked = uiState.dataAccessChecked,
                testTagPrefix = "kids_club_guardian_child_register_test_tag_data_access",
                onCheckedChange = screenActions.onDataAccessCheckedChange
            )
            Spacer(modifier = Modifier.height(16.dp))
            TuiCheckBox(
                text = R.string.ralratix_data_access_children.translate(),
                checked = uiState.dataAccessChildChecked,
                testTagPrefix = "kids_club_guardian_child_register_test_tag_data_access_children",
                onCheckedChange = screenActions.onDataAccessChildCheckedChange
            )
        }
        addHeightSpacer(16f, Modifier)
        TuiDivider()
    }
}

/**
 * One person card with the name on the left and edit and optional delete icons on the right. Both
 * icons pass the same person object back to the caller.
 */
@Composable
fun GuardianChildItem(
    modifier: Modifier = Modifier,
    person: RalraTixRegistrationDomain.Person,
    canRemove: Boolean,
    onEdit: (RalraTixRegistrationDomain.Person) -> Unit,
    onRemove: (RalraTixRegistrationDomain.Person) -> Unit
) {
    // Modifier order matters here. Clipping comes first so the corners are rounded, the border and
    // background are drawn inside that shape, and the padding is applied last so it insets the
    // content within the card.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .border(
                BorderStroke(1.dp, LocalContentCardColors.current.backgroundStroke),
                RoundedCornerShape(4.dp)
            )
            .background(LocalContentCardColors.current.background)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, fill = false) lets the name take only the width it needs, up to the space the
        // icons leave. A long name is cut to one line with an ellipsis instead of pushing the
        // icons off the card.
        Text(
            text = person.name,
            modifier = Modifier.weight(1f, fill = false),
            color = TuiThemeAccessors.colors.primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TuiTextStyles.itemLabel
        )
        // Fixed at 24dp to match the 24dp icon buttons and the divider between them.
        Row(
            modifier = Modifier.height(24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            IconButton(
                onClick = { onEdit(person) },
                modifier = Modifier.size(24.dp)
            ) {
                Icon(imageVector = Icons.Default.Edit, contentDescription = null)
            }
            // The divider and the delete button appear together or not at all, so a card that
            // cannot be removed shows only the edit icon.
            if (canRemove) {
                TuiVerticalDivider(modifier = Modifier.height(24.dp))
                IconButton(
                    onClick = { onRemove(person) },
                    modifier = Modifier.size(24.dp)
                ) {
                    Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Shows a confirmation dialog built entirely from the given state, or nothing when the state is
 * null.
 */
@Composable
fun DeleteDialog(state: RalraTixGuardianChildRegisterDialogState?, onDismiss: () -> Unit) {
    // An early return with null state means no dialog is composed at all.
    state ?: return
    AnimatedVisibility(visible = true) {
        // Tapping the negative button and dismissing from outside both call onDismiss, which
        // clears the screen's dialogState. The positive button runs the onConfirm carried by the
        // state, which was set by whichever item requested the dialog.
        TuiDefaultDialog(
            title = state.title,
            onPositiveClick = state.onConfirm,
            onNegativeClick = onDismiss,
            onDismiss = onDismiss,
            positiveText = state.confirmText,
            negativeText = state.cancelText,
            content = {
                DeleteDialogTextContent(state)
            }
        )
    }
}
