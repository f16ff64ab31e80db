/*
 * Wraps the Material 3 AlertDialog with the theme's corner radius, background colour and width
 * rules, and adds a convenience version driven by plain strings. TuiDefaultDialog turns an
 * optional title and optional button labels into composable slots, leaving each slot empty when
 * its string is null or empty, and passes them to TuiDialog. TuiDialog chooses full-screen sizing
 * and the platform width flag, then builds the AlertDialog. TuiDialogPreviews holds sample
 * content: each preview function hands one of its bodies to TuiTheme, and its Confirm and Cancel
 * buttons are TuiDialog's default buttons.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.testTag

/**
 * Renders the no-button sample body inside TuiTheme. The four preview functions differ only in
 * which TuiDialogPreviews body they pass.
 */
@Composable
fun TuiDefaultNoButtonPreview() {
    TuiTheme(TuiDialogPreviews.noButtonPreview)
}

@Composable
fun TuiDefaultPositiveButtonPreview() {
    TuiTheme(TuiDialogPreviews.positiveButtonPreview)
}

@Composable
fun TuiDefaultPositiveNegativeButtonsPreview() {
    TuiTheme(TuiDialogPreviews.positiveNegativeButtonsPreview)
}

@Composable
fun TuiDefaultContentListItemsPreview() {
    TuiTheme(TuiDialogPreviews.contentListItemsPreview)
}

/**
 * Always passes non-null title, confirm and dismiss lambdas, so TuiDialog's default Confirm and
 * Cancel buttons are never used from here. A null or empty label yields a slot that emits nothing.
 * A null content passes no text slot. The dialog stays shown while this composable is in
 * composition, so the callbacks must remove it from composition to close it.
 */
@Composable
fun TuiDefaultDialog(
    modifier: Modifier = Modifier,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    title: String? = null,
    positiveText: String? = null,
    negativeText: String? = null,
    fullScreen: Boolean = false,
    content: (@Composable () -> Unit)? = null
) {
    TuiDialog(
        fullScreen = fullScreen,
        onDismiss = onDismiss,
        modifier = modifier,
        title = {
            if (!title.isNullOrEmpty()) Text(
                text = title,
                style = TuiThemeAccessors.typography.h4,
                color = TuiThemeAccessors.colors.titleText,
            )
        },
        text = content,
        confirmButton = {
            if (!positiveText.isNullOrEmpty()) {
                // Shown only when positiveText has at least one character. The click handler is
                // attached through the modifier, not through an onClick parameter.
                tuiTypeButton(
                    modifier = Modifier
                        .clickable { onPositiveClick() }
                        .testTag("alert_dialog_confirm_button"),
                    fullWidth = true,
                    text = positiveText,
                    containerColor = TuiThemeAccessors.colors.buttonContainer,
                )
            }
        },
        dismissButton = {
            if (!negativeText.isNullOrEmpty()) {
                // This mirrors the confirm button: it is shown only for a non-empty negativeText
                // and calls onNegativeClick, not onDismiss.
                tuiTypeButton(
                    modifier = Modifier
                        .clickable { onNegativeClick() }
                        .testTag("alert_dialog_dismiss_button"),
                    fullWidth = true,
                    text = negativeText,
                    containerColor = TuiThemeAccessors.colors.buttonContainer,
                )
            }
        }
    )
}

/**
 * A custom dialog component.
 *
 * @param modifier The modifier to apply to this dialog.
 * @param fullScreen Whether the dialog should take up the full screen.
 * @param onDismiss Called when the user attempts to dismiss the dialog.
 * @param title A function to display the title of the dialog.
 * @param text A function to display the text of the dialog.
 * @param confirmButton A function to display the confirm button.
 * @param dismissButton A function to display the dismiss button.
 */
@Composable
fun TuiDialog(
    modifier: Modifier = Modifier,
    fullScreen: Boolean = false,
    onDismiss: () -> Unit,
    title: @Composable () -> Unit,
    text: @Composable (() -> Unit)? = null,
    confirmButton: @Composable () -> Unit = TuiDialogPreviews.confirmButtonContent,
    dismissButton: @Composable () -> Unit = TuiDialogPreviews.dismissButtonContent
) {
  // These two settings work together for fullScreen. fillMaxSize alone stays capped by the
  // platform's default dialog width, so usePlatformDefaultWidth must also be false for the dialog
  // to span the window. With fullScreen false, the caller's modifier is used unchanged.
  val modifierFillMaxSize = if (fullScreen) modifier.fillMaxSize() else modifier
  val usePlatformDefaultWidth = !fullScreen
  val dialogProperties =
      DialogProperties(
          usePlatformDefaultWidth = usePlatformDefaultWidth,
      )
    // The corner radius comes from the theme dimensions, so every TuiDialog shares one shape.
    val shape =  RoundedCornerShape(TuiThemeAccessors.dimensions.cornerRadius)

    // onDismissRequest runs on back press or an outside tap, which DialogProperties enables by
    // default. It only reports the request; hiding the dialog is up to onDismiss.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = confirmButton,
        modifier = modifierFillMaxSize,
        dismissButton = dismissButton,
        title = title,
        text = text,
        shape = shape,
        containerColor = TuiThemeAccessors.colors.dialogBackground,
        properties = dialogProperties,
    )
}

/**
 * Sample slot contents stored as lambda values, so each is created once and reused on every use.
 */
internal object TuiDialogPreviews {

    /**
     * The Column spaces its children 24dp apart; with a single heading child, no gap appears.
     */
    val noButtonPreview: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            Text(
                text = "No Button",
                style = TuiThemeAccessors.typography.h5,
                color = TuiThemeAccessors.colors.titleText,
            )
        }
    }
    val positiveButtonPreview: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            Text(
                text = "Positive Button",
                style = TuiThemeAccessors.typography.h5,
                color = TuiThemeAccessors.colors.titleText,
            )
        }
    }
    val positiveNegativeButtonsPreview: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            Text(
                text = "Positive Negative Buttons",
                style = TuiThemeAccessors.typography.h5,
                color = TuiThemeAccessors.colors.titleText,
            )
        }
    }

    /**
     * TuiDialog's default confirmButton. The label is uppercased when composed, giving "CONFIRM".
     * It is a full-width button in the theme's button container colour.
     */
    val confirmButtonContent: @Composable () -> Unit = @Composable {
        tuiTypeButton(
            fullWidth = true,
            text = "Confirm".uppercase(),
            containerColor = TuiThemeAccessors.colors.buttonContainer,
        )
    }

    /**
     * TuiDialog's default dismissButton, built the same way as the confirm button, with the label
     * "CANCEL".
     */
    val dismissButtonContent: @Composable () -> Unit = @Composable {
        tuiTypeButton(
            fullWidth = true,
            text = "Cancel".uppercase(),
            containerColor = TuiThemeAccessors.colors.buttonContainer,
        )
    }


    /** Label of the button inside the animated sample dialog. */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Ok")
    }

    /** Body of the single-button sample dialog. */
    val okDialogBody: @Composable () -> Unit = {
        Text(
            text = "Ok dialog content",
            style = TuiThemeAccessors.typography.body1,
            color = TuiThemeAccessors.colors.titleText,
        )
    }

    /** Body of the two-button sample dialog. */
    val confirmDialogBody: @Composable () -> Unit = {
        Text(
            text = "Confirm dialog content",
            style = TuiThemeAccessors.typography.body1,
            color = TuiThemeAccessors.colors.titleText,
        )
    }

    /** Body of the single-button sample dialog that hides on Ok and on dismiss. */
    val okDialogWithHideBody: @Composable () -> Unit = {
        Text(
            text = "Ok dialog with hide content",
            style = TuiThemeAccessors.typography.body1,
            color = TuiThemeAccessors.colors.titleText,
        )
    }

    /**
     * The content-list sample currently holds one h5 heading, "Content", in the same 24dp-spaced
     * Column layout as the other samples.
     */
    val contentListItemsPreview: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            Text(
                text = "Content",
                style = TuiThemeAccessors.typography.h5,
                color = TuiThemeAccessors.colors.titleText,
            )
        }
    }
}
