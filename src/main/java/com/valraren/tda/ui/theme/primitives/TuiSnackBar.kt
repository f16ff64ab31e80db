/*
 * Renders a Material snackbar with 4dp rounded corners from SnackbarData, coloured by a model that
 * defaults to the theme's background, onBackground and primary colours with the action kept on the
 * same line. The lowercase tuiSnackBar adapter picks one callback from several parameter names and
 * renders nothing without data, then delegates to TuiSnackBar. A preview composable feeds
 * TuiSnackBar stub data inside TuiTheme.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.models.SnackBarUiModel
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.testTag
import java.util.Locale

/**
 * The default modifier carries the "snackbar" test tag, and a caller-supplied modifier replaces
 * it. The 16dp padding is added to whichever modifier is used.
 */
@Composable
fun TuiSnackBar(
    modifier: Modifier = Modifier.testTag("snackbar"),
    snackbarData: SnackbarData,
    onAction: (() -> Unit)? = null,
    model: SnackBarUiModel = SnackBarUiModel(
        TuiThemeAccessors.colors.background,
        TuiThemeAccessors.colors.onBackground,
        TuiThemeAccessors.colors.primary,
        false
    ),
) {
    val shape = RoundedCornerShape(4.dp)
    Snackbar(
        modifier = modifier.padding(16.dp),
        action = snackbarData.actionLabel?.let {
            {
                // The label is uppercased with Locale.ROOT so "retry" always becomes "RETRY",
                // independent of locale-specific case rules.
                Text(
                    text = it.uppercase(Locale.ROOT),
                    modifier = Modifier.clickable {
                        // onAction runs before performAction, so the callback still sees the
                        // snackbar as shown.
                        onAction?.invoke()
                        snackbarData.performAction()
                    },
                    color = model.actionTextColor,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    style = TuiThemeAccessors.typography.button
                )
            }
        },
        actionOnNewLine = model.actionOnNewLine,
        shape = shape,
        backgroundColor = model.backgroundColor,
    ) {
        // The message is capped at two lines, while the action label is capped at one.
        Text(
            text = snackbarData.message,
            color = model.messageColor,
            fontWeight = FontWeight.SemiBold,
            maxLines = 2,
            style = TuiThemeAccessors.typography.subtitle1
        )
    }
}

@Composable
fun TuiSnackBarPreview() {
    // The stub data has a non-null action label, so the preview shows the action text. Its dismiss
    // and performAction do nothing, so tapping the action has no effect.
    TuiTheme {
        TuiSnackBar(
            snackbarData = object : SnackbarData {
                override val duration: SnackbarDuration = SnackbarDuration.Short
                override val message: String = "message"
                override val actionLabel: String = "actionLabel"
                override fun dismiss() {}

                override fun performAction() {}
            }
        )
    }
}

/**
 * The snackbar for callers that name its data "data" and its action after what it does (retry or
 * dismiss).
 */
@Composable
fun tuiSnackBar(
    data: SnackbarData? = null,
    snackbarData: SnackbarData? = data,
    onAction: (() -> Unit)? = null,
    onRetryClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // snackbarData defaults to data; when both are null the function returns before drawing
    // anything.
    val shown = snackbarData ?: return
    // The first non-null callback wins: onAction, then onRetryClick, then onDismiss. Given only
    // onDismiss, tapping the action runs it before performAction.
    TuiSnackBar(snackbarData = shown, onAction = onAction ?: onRetryClick ?: onDismiss)
}
