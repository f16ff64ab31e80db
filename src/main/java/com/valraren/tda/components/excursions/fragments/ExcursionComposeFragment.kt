/*
 * Shows a full-screen composable dialog with a title and a close icon. The screen is stored as a
 * function that takes a dismiss callback, and tapping the close icon invokes that callback. The
 * title comes from the arguments bundle through the delegated Bundle.title extension.
 */
package com.valraren.tda.components.excursions.fragments

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.landetec.base.fragments.BaseComposeDialog
import com.valraren.tda.components.utils.BundleProperty
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen

class ExcursionComposeFragment : BaseComposeDialog() {

    override val uiScreen: @Composable (() -> Unit) -> Unit =
        { dismissRequest ->
            tuiBaseScreen(
                Modifier
                    .fillMaxSize(),
                title = arguments?.title ?: "",
                actionIconData =  Actions.ActionIconData(
                    icon = Icons.Filled.Close
                ) {
                    dismissRequest.invoke()
                }
            ) {
            }
        }

    companion object {
        /**
         * The keys are prefixed with the class's simple name so they stay distinct from other
         * screens' bundle keys.
         */
        val titleScreenKey =
            "${ExcursionComposeFragment::class.java.simpleName}_title_screen"

        val fragmentExtrasKey =
            "${ExcursionComposeFragment::class.java.simpleName}_fragment_extras"

        val titleArgument = BundleProperty.StringBundleProperty(titleScreenKey)

        /**
         * Reads the titleScreenKey entry through titleArgument, so a caller must store the title
         * under that key.
         */
        val Bundle.title: String? by titleArgument
    }
}
