/*
 * Holds fixed composable lambdas that render the camera and gallery dialog and the never-ask-again
 * dialog with constant models and empty callbacks. Because they are object properties, each lambda
 * is created once and not on every recomposition.
 */
package com.valraren.tda.components.croppingtool.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.R
import com.valraren.tda.ui.models.CameraGalleryUiModel

object CroppingToolComposableSingletons {
    val cameraGalleryDialogContent: @Composable () -> Unit = {
        CroppingDialogContent(
            Modifier,
            CameraGalleryUiModel("Camera") {},
            CameraGalleryUiModel("Gallery") {},
            true,
            null,
            {}, {}, {}
        )
    }


    val neverAskAgainDialogContent: @Composable () -> Unit = {
        val titleText: Pair<Int, Int> = Pair(
            R.string.complaints_camera_storage_access_action_title,
            R.string.complaints_camera_storage_access_action_text
        )

        NeverAskAgainDialog(
            data = titleText,
            {},
            {}
        )
    }
}
