/*
 * Draws the Compose screen for adding or editing a guardian: a photo, a full name and phone
 * number, and a signature, with a save button. RalraTixAddEditGuardianUi collects the view model's
 * state and wraps its methods in a RalraTixAddEditGuardianScreenActions, which it passes down to
 * the content composables. The content shows either an error screen or a scrolling form, chosen by
 * whether errorState is set. Over the form it stacks a loading overlay, a cropping dialog for the
 * photo and a dialog for picking a passenger's name. The only screen-local state is the cropping
 * dialog's visibility and the dialog's pending name choice; everything else comes from the view
 * model's state.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.fields.compose.models.TextInputFieldModel
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditGuardianScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditGuardianUiState
import com.valraren.tda.components.hotel.activities.ralratix.viewmodel.RalraTixAddEditGuardianViewModel
import com.valraren.tda.components.croppingtool.ui.CroppingToolDialogUI
import com.valraren.tda.ui.buttons.PrimaryCtaText
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.image.TuiGenericImage
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.ui.radiobutton.TuiRadioButton
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import com.valraren.tda.ui.theme.primitives.TuiDefaultDialog
import com.valraren.tda.utils.indexedTestTag
import com.valraren.tda.utils.testTag
import com.valraren.tda.landetec.ui.containers.addHeightSpacer
import theme.TuiTextStyles as TextStyles
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.valraren.tda.R

/**
 * Shows the cropping tool only while the flag is set. Any result closes the dialog first, and only
 * a non-null Uri is passed on, so a null result (no image) just closes the dialog without calling
 * onCropImage.
 */
@Composable
private fun CroppingToolDialog(
    showCroppingToolDialog: Boolean,
    onCloseBottomSheet: () -> Unit,
    onCropImage: (Uri) -> Unit
) {
    if (showCroppingToolDialog) {
        CroppingToolDialogUI { it ->
            onCloseBottomSheet()
            if (it != null) {
                onCropImage(it)
            }
        }
    }
}

/**
 * Entry point of the screen; it owns the subscriptions to the view model, and every child works
 * from the state and actions it passes down.
 */
@Composable
fun RalraTixAddEditGuardianUi(
    viewModel: RalraTixAddEditGuardianViewModel,
    translate: (Int) -> String,
    navigateBack: () -> Unit
) {
    // collectAsState recomposes this screen on each new state the view model emits, and every
    // child reads from this one value.
    val uiState by viewModel.uiState.collectAsState()
    // Rebuilt on each recomposition from bound method references, so children always call the
    // current view model; no state lives in this holder.
    val screenActions = RalraTixAddEditGuardianScreenActions(
        loadData = viewModel::loadData,
        saveOrUpdate = viewModel::saveOrUpdate,
        onNavigateToAddPhoto = viewModel::onNavigateToAddPhoto,
        onNavigateToAddSignature = viewModel::onNavigateToAddSignature,
        onNavigateToChoosePax = viewModel::onNavigateToChoosePax,
        onPassengerNameSelected = viewModel::onPassengerNameSelected,
        dismissPassengersDialog = viewModel::dismissPassengersDialog,
        hideBanner = viewModel::hideBanner,
    )
    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves. Every event on eventFlow triggers navigateBack, whatever its
    // value.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect {
            navigateBack()
        }
    }
    // The back arrow's lambda is remembered against navigateBack, so a new lambda is made only
    // when the caller passes a different callback.
    tuiBaseScreen(
        modifier = Modifier.testTag("kids_club_guardian_photo_name_register_test_tag"),
        title = translate(R.string.ralratix_guardianchild_pagename),
        actionIconData = Actions.ActionIconData(
            icon = Icons.Default.ArrowBack,
            onClick = remember(navigateBack) { { navigateBack() } }
        )
    ) {
        RalraTixGuardianPhotoNameRegisterUiContent(
            state = uiState,
            screenActions = screenActions,
            translate = translate
        )
    }
}

/**
 * Lets the user copy a passenger's full name into the full name field; ContentDialog shows the
 * choices and the positive button commits the one picked.
 */
@Composable
fun SelectPersonDialog(
    show: Boolean,
    screenActions: RalraTixAddEditGuardianScreenActions,
    items: List<String>,
    fullNameUiModel: BaseFieldUIModel,
    translate: (Int) -> String
) {
    // This unchecked cast throws ClassCastException unless the caller passes a
    // TextInputFieldUIModel, so the full name model must be of that type.
    val fullName = fullNameUiModel as TextInputFieldUIModel
    // The pending choice is seeded from the field's value each time the dialog is shown or
    // hidden, and it survives configuration changes. The field is written only on the positive
    // button, so cancel or dismiss leaves the typed name as it was.
    val selectedItem = rememberSaveable(show) { mutableStateOf(fullName.value) }
    AnimatedVisibility(
        visible = show,
    ) {
        // Dismissing and the negative button both call dismissPassengersDialog. The positive
        // button first writes the pending name into the field and then calls
        // onPassengerNameSelected, so the view model sees the new value.
        TuiDefaultDialog(
            onDismiss = screenActions.dismissPassengersDialog,
            onPositiveClick = {
                fullName.value = selectedItem.value
                screenActions.onPassengerNameSelected()
            },
            onNegativeClick = screenActions.dismissPassengersDialog,
            title = translate(R.string.ralratix_selectguardiandetailss),
            positiveText = translate(R.string.core_error_ok),
            negativeText = translate(R.string.core_cancel),
        ) {
            // The field's current value is passed as title. ContentDialog uses it as its own
            // initial selection, so a name that matches a list item appears already checked.
            ContentDialog(
                items = items,
                title = fullName.value.orEmpty(),
                translate = translate,
                onItemSelected = { selectedItem.value = it },
            )
        }
    }
}

/**
 * Lays out the form in a LazyColumn and stacks the loading indicator and both dialogs above it in
 * the same Box, so they draw over the list.
 */
@Composable
private fun ShowContent(
    state: RalraTixAddEditGuardianUiState,
    screenActions: RalraTixAddEditGuardianScreenActions,
    translate: (Int) -> String
) {
    // One modifier gives full width and 16dp side padding; it is shared by every section so their
    // edges line up.
    val padding = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
    // Plain remember, not saveable, so an open cropping dialog closes after a configuration
    // change.
    val showDialog = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Runs again each time showBanner changes. When it becomes true the list scrolls to index 0,
    // where the banner item is inserted below, so the banner is in view.
    LaunchedEffect(key1 = state.showBanner) {
        if (state.showBanner) {
            listState.animateScrollToItem(0)
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The bottom content padding comes from the navigation bar insets, so the save button is
        // not hidden behind the system bar.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = rememberInsetsPaddingValues(LocalWindowInsets.current.navigationBars, applyEnd = true),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {

            // The banner is the first item only while showBanner is true; when it is false the
            // header becomes item 0.
            if (state.showBanner) {
                item { AnimatedBannerItem(state, translate, screenActions) }
            }

            item { GuardianHeaderDescription(padding, translate(R.string.ralratix_guardianchild_pagename)) }
            // Tapping the photo action only opens the local cropping dialog; the view model hears
            // about it only once a cropped image comes back.
            item {
                PhotoDetails(
                    padding,
                    translate = translate,
                    onClick = {
                        showDialog.value = true
                    },
                    state = state,
                )
            }
            item {
                GuardianDetails(
                    padding,
                    state.fullNameUiModel, state.phoneNumberUiModel,
                    translate = translate,
                    onSelectPax = screenActions.onNavigateToChoosePax,
                )
            }
            item {
                GuardianSignature(
                    padding,
                    state = state,
                    translate = translate,
                    onClick = screenActions.onNavigateToAddSignature,
                )
            }
            item { FooterDescription(padding, translate(R.string.ralratix_guardianchild_footer_description)) }
            item { GuardianCtaSave(padding, translate, screenActions.saveOrUpdate) }
        }
        // Laid over the whole list with a transparent background while state.loading is true.
        TuiLoadingIndicator(
            backgroundColor = Color.Transparent,
            visible = state.loading
        )

        // The close lambda is remembered against the showDialog state object, so it stays the same
        // lambda across recompositions. A cropped Uri goes straight to onNavigateToAddPhoto.
        CroppingToolDialog(
            showCroppingToolDialog = showDialog.value,
            onCloseBottomSheet = remember(showDialog) { { showDialog.value = false } },
            onCropImage = screenActions.onNavigateToAddPhoto
        )

        // Visibility follows state.showPassengersDialog, so only the view model opens and closes
        // this dialog.
        SelectPersonDialog(
            state.showPassengersDialog,
            screenActions,
            state.listPassengersFullName,
            state.fullNameUiModel,
            translate = translate
        )
    }
}

/**
 * Draws a full-screen retry screen only when errorState is a GeneralError; any other non-null
 * error type draws nothing here. Retry calls loadData again.
 */
@Composable
private fun ShowError(
    state: RalraTixAddEditGuardianUiState,
    screenActions: RalraTixAddEditGuardianScreenActions,
    translate: (Int) -> String
) {
    if (state.errorState is ErrorState.GeneralError) {
        GenericUpsErrorScreen(
            modifier = Modifier.fillMaxSize(),
            title = translate(R.string.core_error_unknown_title),
            subtitle = translate(R.string.core_error_unknown_body),
            buttonText = translate(R.string.core_error_retry),
            onRetry = screenActions.loadData
        )
    }
}

/**
 * Draws a 100dp tappable area that shows the signature bitmap, or an empty box with a line along
 * its bottom edge when there is none.
 */
@Composable
private fun Signature(
    state: RalraTixAddEditGuardianUiState,
    onClick: () -> Unit
) {
    // The border is hidden while the signature is valid and shown once it is marked invalid.
    val photoBorder = if (state.signature.isValid) Color.Transparent else TuiThemeAccessors.colors.border
    // A surface colour behind a captured signature and the placeholder colour behind an empty box.
    val backgroundColor = if (state.signature.hasBitmap) {
        TuiThemeAccessors.colors.surface
    } else {
        TuiThemeAccessors.colors.placeholderBackground
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                BorderStroke(1.dp, photoBorder),
            )
            .testTag("kids_club_guardian_photo_name_register_test_tag_signature")
            .height(100.dp)
            .background(backgroundColor)
            .clickable { onClick() },
    ) {
        // ContentScale.Fit keeps the signature's aspect ratio inside the 100dp box, so a wide
        // stroke is never cropped.
        state.signature.bitmap?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = "signature",
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("kids_club_guardian_photo_name_register_test_tag_signature_image"),
                contentScale = ContentScale.Fit
            )
        } ?: run {
            // Drawn only when there is no bitmap, aligned to the bottom of the box in the primary
            // text colour.
            TuiDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                color = TuiThemeAccessors.colors.textPrimary
            )
        }
    }
}


/**
 * Lists the names as radio rows and reports each tap through onItemSelected; it does not write to
 * any field itself.
 */
@Composable
internal fun ContentDialog(
    items: List<String>,
    title: String,
    translate: (Int) -> String,
    onItemSelected: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {

        Text(
            text = translate(R.string.ralratix_guardianchild_importpax),
            modifier = Modifier.fillMaxWidth(),
            style = TextStyles.body,
            color = TuiThemeAccessors.colors.textPrimary,
        )
        addHeightSpacer(height = 24f, modifier = Modifier)
        // Saved state with no key, seeded from title only on first composition. If title matches
        // none of the items, no radio is checked until the user taps one.
        val selectedItem = rememberSaveable { mutableStateOf(title) }
        items.forEachIndexed { index, item ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            ) {
                // Tapping the row and tapping the radio button do the same two steps: update the
                // local check and report the name to the caller.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            selectedItem.value = item
                            onItemSelected(item)
                        },
                ) {
                    // Matching is by exact string equality, so if two passengers share a name,
                    // both rows show as checked.
                    val isSelected = item == selectedItem.value
                    TuiRadioButton(
                        modifier = Modifier.indexedTestTag("radio_group_field_radio_item", index),
                        selected = isSelected,
                        onClick = {
                            selectedItem.value = item
                            onItemSelected(item)
                        },
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = item,
                        modifier = Modifier
                            .fillMaxWidth()
                            .indexedTestTag("input_field_label", index),
                        style = TextStyles.label.copy(fontSize = 14.sp),
                        color = TuiThemeAccessors.colors.textSecondary,
                    )
                }
                // The spacer goes only between rows, never after the last. For example, with three
                // names spacers follow rows 0 and 1 but not row 2.
                if (index != items.lastIndex) {
                    addHeightSpacer(height = 24f, modifier = Modifier)
                }
            }
        }
    }
}

/**
 * The divider is given its own full-width modifier, so it runs edge to edge while the button uses
 * the padded modifier passed in.
 */
@Composable
internal fun GuardianCtaSave(
    modifier: Modifier,
    translate: (Int) -> String,
    onClick: () -> Unit,
) {
    TuiDivider(
        modifier = Modifier.fillMaxWidth()
    )
    Spacer(modifier = Modifier.height(12.dp))
    PrimaryCtaText(
        modifier = modifier.testTag("kids_club_guardian_photo_name_register_test_tag_btn_save"),
        title = translate(R.string.ralratix_guardianchild_save),
        onClick = onClick,
    )
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
internal fun FooterDescription(
    modifier: Modifier,
    text: String
) {
    Text(
        modifier = modifier.testTag("kids_club_guardian_photo_name_register_test_tag_footer_description"),
        text = text,
        style = TextStyles.body,
        color = TuiThemeAccessors.colors.textPrimary,
    )
}

/**
 * Shows the full name field, the action that opens passenger selection, and the phone number
 * field, in that order.
 */
@Composable
internal fun GuardianDetails(
    modifier: Modifier,
    fullNameUiModel: BaseFieldUIModel,
    phoneNumberUiModel: BaseFieldUIModel,
    translate: (Int) -> String,
    onSelectPax: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = translate(R.string.ralratix_guardianchild_details),
            modifier = Modifier.fillMaxWidth(),
            style = TextStyles.heading,
            color = TuiThemeAccessors.colors.textPrimary,
        )
        // Both fields are given index 0 and a fresh FieldsFormActions on each recomposition; their
        // values live in the UI models passed in.
        TextInputFieldModel(
            Modifier.fillMaxWidth(),
            fullNameUiModel,
            0,
            testTag = "kids_club_guardian_photo_name_register_test_tag_full_name",
            actions = FieldsFormActions(),
        )
        // Tapping calls onNavigateToChoosePax from ShowContent; the passenger dialog then shows
        // whenever the view model sets showPassengersDialog.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("kids_club_guardian_photo_name_register_test_tag_select_pax")
                .clickable { onSelectPax() },
            text = translate(R.string.kids_club_select_pax),
            style = TextStyles.action,
            color = TuiThemeAccessors.colors.actionText,
        )
        TextInputFieldModel(
            Modifier.fillMaxWidth(),
            phoneNumberUiModel,
            0,
            testTag = "kids_club_guardian_photo_name_register_test_tag_phone_number",
            actions = FieldsFormActions(),
        )
    }
}

/**
 * Heading, signature box and an action label; the box and the label both call the same onClick.
 */
@Composable
internal fun GuardianSignature(
    modifier: Modifier,
    state: RalraTixAddEditGuardianUiState,
    translate: (Int) -> String,
    onClick: () -> Unit,
) {
    // The label asks to edit once a signature bitmap exists and to add one before that.
    val addEditSignature = if (state.signature.hasBitmap) {
        R.string.kids_club_signature_edit
    } else {
        R.string.ralratix_guardianchild_addsignature
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = translate(R.string.ralratix_guardianchild_signature),
            modifier = Modifier.fillMaxWidth(),
            style = TextStyles.heading,
            color = TuiThemeAccessors.colors.textPrimary,
        )
        Signature(
            state = state,
            onClick = onClick,
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("kids_club_guardian_photo_name_register_test_tag_add_signature")
                .clickable { onClick() },
            text = translate(addEditSignature),
            style = TextStyles.action,
            textAlign = TextAlign.Center,
            color = TuiThemeAccessors.colors.actionText,
        )
    }
}

/**
 * The 16dp spacer comes before the column and is not part of it, so it adds space above the header
 * text.
 */
@Composable
private fun GuardianHeaderDescription(
    modifier: Modifier,
    text: String
) {
    addHeightSpacer(height = 16f, modifier = Modifier)
    // The column takes a bare Modifier; the padded modifier goes on the text and the divider, so
    // both keep the 16dp side insets.
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            modifier = modifier.testTag("kids_club_guardian_photo_name_register_test_tag_header_description"),
            text = text,
            style = TextStyles.body,
            color = TuiThemeAccessors.colors.textPrimary
        )
        TuiDivider(modifier = modifier)
    }
}

/**
 * Shows the error screen whenever errorState is non-null and the form otherwise, so the form is
 * hidden for any error type, even those ShowError does not draw.
 */
@Composable
internal fun RalraTixGuardianPhotoNameRegisterUiContent(
    state: RalraTixAddEditGuardianUiState,
    screenActions: RalraTixAddEditGuardianScreenActions,
    translate: (Int) -> String
) {
    if (state.errorState != null) {
        ShowError(state, screenActions, translate)
    } else {
        ShowContent(state, screenActions, translate)
    }
}

/**
 * Shows a fixed 140 by 184dp photo frame beside a description and an add or edit action. Only the
 * action text is clickable, not the frame.
 */
@Composable
internal fun PhotoDetails(
    modifier: Modifier,
    translate: (Int) -> String,
    onClick: () -> Unit,
    state: RalraTixAddEditGuardianUiState
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        val photoPlaceholder = R.drawable.ic_user_pic
        // The clip and the border share the 10dp rounded shape so they line up. The border is
        // transparent while the photo is valid and drawn in the border colour once it is marked
        // invalid.
        Box(
            modifier = Modifier
                .width(140.dp)
                .height(184.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(TuiThemeAccessors.colors.placeholderBackground)
                .border(
                    1.dp,
                    if (state.photo.isValid) {
                        Color.Transparent
                    } else {
                        TuiThemeAccessors.colors.border
                    }, RoundedCornerShape(10.dp)
                ),
        ) {
            // FillBounds stretches the picture to the 140 by 184dp frame, so an image with a
            // different aspect ratio is distorted rather than cropped; the placeholder uses the
            // same scaling.
            state.photo.bitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = "pick_user",
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("kids_club_guardian_photo_name_register_test_tag_photo"),
                    contentScale = ContentScale.FillBounds
                )
            } ?: run {
                TuiGenericImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("kids_club_guardian_photo_name_register_test_tag_photo"),
                    resId = photoPlaceholder,
                    contentDescription = "pick_user",
                    contentScale = ContentScale.FillBounds
                )
            }

        }
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {

            Text(
                text = translate(R.string.ralratix_guardianchild_photo_description),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyles.body,
                color = TuiThemeAccessors.colors.textPrimary,
            )
            // The action reads edit photo once a bitmap exists and add photo before that; its
            // onClick opens the cropping dialog in ShowContent.
            val addEditPhoto = if (state.photo.hasBitmap) {
                R.string.ralratix_guardianchild_editphoto_cta
            } else {
                R.string.ralratix_guardianchild_addphoto_cta
            }
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("kids_club_guardian_photo_name_register_test_tag_add_photo")
                    .clickable { onClick() },
                text = translate(addEditPhoto),
                style = TextStyles.action,
                color = TuiThemeAccessors.colors.actionText,
            )
        }
    }
}
