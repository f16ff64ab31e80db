/*
 * Lets the user draw a signature on a DrawBox pad and save it, passing the resulting Uri to the
 * caller. SignatureUi owns the DrawController and three pieces of state: whether the pad has
 * content, whether a save is running, and whether the access dialog shows. It hands these down to
 * SignatureContent, which holds the pad and the save button. Pressing save checks
 * WRITE_EXTERNAL_STORAGE; if it is granted, saveSignature runs at once, otherwise the permission
 * launcher's result either saves or opens NeverAskAgainDialog. saveSignature runs the save in the
 * composable's coroutine scope and clears the loading flag when the job ends.
 */
package com.valraren.tda.components.signature.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.components.signature.model.SignatureContentUiModel
import com.valraren.tda.ui.buttons.PrimaryCta
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import com.valraren.tda.ui.theme.primitives.TuiDefaultDialog
import com.valraren.tda.ui.theme.primitives.tuiTypeSubTitle
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.utils.automation
import com.valraren.tda.utils.SpacedVerticalArrangement
import io.ak1.drawbox.DrawController
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.TuiTextStyles

/**
 * Dialog shown after the storage permission is refused. The positive button runs settingsCallback
 * and then onDismiss, so the dialog closes through onDismiss in both branches.
 */
@Composable
fun NeverAskAgainDialog(
    settingsCallback: () -> Unit,
    onDismiss: () -> Unit,
    translate: (Int) -> String
) {
    TuiDefaultDialog(
        onDismiss = onDismiss,
        onPositiveClick = {
            settingsCallback()
            onDismiss()
        },
        onNegativeClick = onDismiss,
        title = translate(R.string.brarenia_document_access_title),
        positiveText = translate(R.string.location_modal_settings),
        negativeText = translate(R.string.location_modal_maybe_later),
        content = {
            Text(
                text = translate(R.string.brarenia_document_access_subtitle),
                color = TuiThemeAccessors.colors.bodyText,
                style = TuiTextStyles.body
            )
        }
    )
}

/**
 * Screen with a reset action in the top bar and the signature content below it. onSave receives
 * the saved image's Uri, and navigateBack serves both as the back action and as the error handler
 * of saveSignature.
 */
@Composable
fun SignatureUi(
    title: String,
    description: String,
    resetLabel: String,
    ctaLabel: String,
    navigateBack: () -> Unit,
    onSave: (Uri) -> Unit,
    translate: (Int) -> String
) {
    // Remembered here rather than in SignatureContent, so strokes survive while SignatureContent
    // is removed during loading, and the reset action and the pad share one controller.
    val controller = remember { DrawController() }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Set from the pad's change callback and cleared by reset. It drives both the reset text
    // colour (half alpha when false) and the save button's enabled flag.
    val (isEnabled, setEnabled) = remember { mutableStateOf(false) }
    // While true, the pad and button are left out of composition and only the loading indicator
    // shows.
    val (isLoadingRetrieveUri, setLoadingRetrieveUri) = remember { mutableStateOf(false) }
    val (showNeverAskAgain, setShowNeverAskAgain) = remember { mutableStateOf(false) }
    // Reached only when the permission check in SignatureContent fails. A grant saves exactly as
    // the direct path does, and a refusal raises NeverAskAgainDialog.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                saveSignature(
                    context,
                    controller,
                    scope,
                    onSave,
                    { setLoadingRetrieveUri(it) },
                    navigateBack
                )
            } else setShowNeverAskAgain(true)
        }
    )
    tuiBaseScreen(
        title = title,
        actionIconData = Actions.ActionIconData(
            onClick = { navigateBack() }
        ),
        actions = listOf(
            Actions.ActionTextData(
                text = resetLabel,
                contentDescription = resetLabel,
                textColor = if (isEnabled) TuiThemeAccessors.colors.action
                else TuiThemeAccessors.colors.action.copy(alpha = .5f),
                onClick = {
                    controller.apply {
                        // Reset clears live strokes and the undo stack, wipes the backing bitmap
                        // if one exists, then announces a freshly generated random id to the
                        // history tracker, so each reset announces a new value.
                        strokes.clear()
                        undoneStrokes.clear()
                        bitmap?.eraseColor(android.graphics.Color.TRANSPARENT)
                        historyTracker.announce(UUID.randomUUID().toString())
                    }
                    setEnabled(false)
                }
            )
        ),
        content = {
            TuiLoadingIndicator(backgroundColor = Color.Transparent, visible = isLoadingRetrieveUri)
            if (isLoadingRetrieveUri.not()) SignatureContent(
                model = SignatureContentUiModel(
                    description = description,
                    ctaLabel = ctaLabel,
                    onSave = onSave,
                    onEnabled = {
                        setEnabled(it)
                    },
                    onLoading = {
                        setLoadingRetrieveUri(it)
                    },
                    navigateBack = navigateBack
                ),
                context = context,
                scope = scope,
                isEnabled = isEnabled,
                controller = controller,
                onPermissionRequest = {
                    launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            )
            AnimatedVisibility(visible = showNeverAskAgain) {
                // Opens this app's details page in system settings, addressed by its package name,
                // so the user can grant the permission there.
                NeverAskAgainDialog(
                    settingsCallback = {
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null)
                            )
                        )
                    },
                    onDismiss = { setShowNeverAskAgain(false) },
                    translate = translate
                )
            }
        }
    )
}

/**
 * Lays out the description, the pad and the save button in a column with 16 dp spacing. The
 * permission is checked at click time, so a grant made in settings counts on the next press.
 */
@Composable
fun SignatureContent(
    model: SignatureContentUiModel,
    context: Context,
    scope: CoroutineScope,
    isEnabled: Boolean,
    controller: DrawController,
    onPermissionRequest: () -> Unit,
) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(top = 16.dp),
        verticalArrangement = SpacedVerticalArrangement(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        model.apply {
            tuiTypeSubTitle(
                modifier = Modifier.padding(horizontal = 32.dp),
                text = description,
                color = TuiThemeAccessors.colors.bodyText
            )
            // The pad reports content changes through model.onEnabled, which sets isEnabled in
            // SignatureUi; that value comes back here as the button's enabled flag.
            SignaturePadSection(controller = controller, onEnabled = { onEnabled(it) })
            SignatureCtaSection(
                modifier = Modifier,
                ctaLabel = model.ctaLabel,
                enabled = isEnabled,
                ctaAction = {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Same call as the launcher's granted branch, with model.onLoading as the
                        // saving flag and navigateBack as the error handler.
                        saveSignature(
                            context,
                            controller,
                            scope,
                            onSave,
                            onLoading,
                            navigateBack
                        )
                    } else onPermissionRequest()
                },
            )
        }
    }
}

/**
 * Draws a full-width divider above the primary button. The label is uppercased with the device
 * default locale, so "Save" becomes "SAVE".
 */
@Composable
fun SignatureCtaSection(
    modifier: Modifier, ctaLabel: String, enabled: Boolean, ctaAction: () -> Unit
) {
    Column(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TuiDivider(modifier = Modifier.fillMaxWidth())
        // The automation tag lets UI tests find the save button.
        PrimaryCta(
            modifier = Modifier
                .automation("signature_component_test_tag_btn_save")
                .padding(horizontal = 32.dp)
            ,
            enabled = enabled,
            onClick = ctaAction
        ) {
            Text(
                text = ctaLabel.uppercase(Locale.getDefault()),
                color = TuiThemeAccessors.colors.ctaText,
                style = TuiTextStyles.cta
            )
        }
    }
}

/**
 * Wraps DrawBox at 65% of the available height with 32 dp side padding. After changes, the
 * callback receives the stroke count and the undone count.
 */
@Composable
fun SignaturePadSection(controller: DrawController, onEnabled: (Boolean) -> Unit) {
    io.ak1.drawbox.DrawBox(
        controller.apply {
            // Assigned on every recomposition through apply, so the ink colour follows the current
            // theme.
            color = TuiThemeAccessors.colors.ink
            strokeWidth = 5.5f
        },
        Modifier.padding(
            start = 32.dp,
            end = 32.dp,
        ).fillMaxHeight(.65f).fillMaxWidth()
            .background(TuiThemeAccessors.colors.surface),
    ) { strokeCount, undoneCount ->
        // Anything drawn or undone enables the reset and save actions
        onEnabled(strokeCount != 0 || undoneCount != 0)
    }
}

/**
 * Preview that renders SignatureUi inside TuiTheme with fixed English labels and no-op callbacks.
 */
@Composable
fun SignatureUiPreview() {
    TuiTheme {
        SignatureUi(
            title = "Signature",
            description = "Please sign below",
            resetLabel = "Reset",
            ctaLabel = "Save",
            navigateBack = {},
            onSave = {},
            translate = { "" }
        )
    }
}

/**
 * Starts the save in the given scope and sets the saving flag to false when the job completes,
 * whether it succeeded, failed or was cancelled.
 */
fun saveSignature(
    context: Context,
    controller: DrawController,
    scope: CoroutineScope,
    onSave: (Uri) -> Unit,
    onSavingChanged: (Boolean) -> Unit,
    onError: () -> Unit
) {
    scope.launch {
        // onSavingChanged is passed on to saveBitmapToGallery. A null Uri from it is dropped, so
        // onSave is called only with a non-null Uri.
        saveBitmapToGallery(
            pad = controller,
            onSavingChanged = onSavingChanged,
            onSaved = { uri -> uri?.let(onSave) },
            context = context
        )
    }.invokeOnCompletion { cause ->
        onSavingChanged(false)
        // cause is non-null when the job threw or was cancelled, for example when the
        // rememberCoroutineScope is cancelled as the screen leaves composition. In that case
        // onError runs after the flag is cleared.
        if (cause != null) onError()
    }
}
