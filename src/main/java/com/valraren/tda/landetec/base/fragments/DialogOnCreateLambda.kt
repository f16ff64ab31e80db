/*
 * Draws a BaseComposeDialog's content in a ModalTransitionDialog. Dismiss requests go to
 * DismissAction, and the content gets a close callback built on the dialog's content scope.
 */
package com.valraren.tda.landetec.base.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.theme.DimensionsProvider
import com.valraren.tda.ui.theme.compoundcomponents.ModalTransitionDialog

internal class DialogOnCreateLambda(
    private val dialog: BaseComposeDialog
) {

    @Composable
    operator fun invoke() {
        // fullScreen is true only while the screen width in dp is strictly below the breakpoint,
        // so a width equal to it gets the non-full-screen layout.
        ModalTransitionDialog(
            onDismissRequest = DismissAction(
                dialog = dialog
            ),
            fullScreen = LocalConfiguration.current.screenWidthDp.dp <
                DimensionsProvider.dimensions.screenWidthBreakpoint,
            content = {
                // The dialog's close callback runs the helper's animated close.
                dialog.getContent()(
                    AnimatedCloseRef(
                        receiver = this
                    )
                )
            }
        )
    }
}
