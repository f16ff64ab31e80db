/*
 * Shows a photo-cropping screen built from the view model's bitmap state: a description, the crop
 * view with an overlay chosen by the crop type, a loading indicator over it, and a save button.
 * Tapping save hands values from the remembered crop state to the view model. The screen navigates
 * back when the toolbar back icon is tapped, or when the view model's event stream emits
 * PhotoEvent.Idle. The crop state is created inside the screen content, so the CropImage that
 * updates it and the save click that reads it share the same object.
 */
package com.valraren.tda.components.croppingtool.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.components.croppingtool.viewmodel.EditPhotoViewModel
import com.valraren.tda.ui.buttons.PrimaryCtaText
import com.valraren.tda.ui.croppingtool.CropImage
import com.valraren.tda.ui.croppingtool.rememberCropImageState
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import photo.events.PhotoEvent
import theme.TuiTextStyles

@Composable
fun EditPhotoUi(
    viewModel: EditPhotoViewModel,
    translate: (Int) -> String,
    navigateBack: (() -> Unit),
) {
    // Each new emission recomposes the crop view and the loading indicator with the latest bitmap,
    // crop type and loading flag.
    val state by viewModel.lazyBitmap.collectAsState()

    // The Unit key starts this collector once, when the screen enters composition, and cancels it
    // when the screen leaves. Only Idle triggers navigation; every other event is ignored.
    LaunchedEffect(key1 = Unit) {
        viewModel.events.collect { event ->
            if (event == PhotoEvent.Idle) navigateBack()
        }
    }

    tuiBaseScreen(
        modifier = Modifier.fillMaxSize(),
        title = translate(R.string.croppingtool_editphoto),
        actionIconData = Actions.ActionIconData(
            icon = Icons.Filled.ArrowBack,
            onClick = { navigateBack() }
        )
    ) { _ ->

        val rememberCropImageState = rememberCropImageState()

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                text = translate(R.string.croppingtool_kidsdescription),
                style = TuiTextStyles.body,
                color = TuiThemeAccessors.colors.text
            )

            // With fill = false, the weight lets the image box shrink to fit the space left after
            // the text and the button column, without stretching it when the image is smaller.
            // This keeps the save button on screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .padding(horizontal = 16.dp)
            ) {
                // The height cap of 432dp bounds the image even when more vertical space is
                // available.
                CropImage(
                    bitmap = state.originalBitmap, overlay = state.cropType.overlay(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 432.dp),
                    state = rememberCropImageState
                )

                // It is declared after CropImage in the same Box, so it draws on top of the image
                // while loading.
                TuiLoadingIndicator(
                    visible = state.isLoading
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                TuiDivider(Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(12.dp))

                PrimaryCtaText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    title = translate(R.string.croppingtool_save),
                ) {
                    // These values are read from the crop state when the button is clicked, not
                    // when the screen composes, so they reflect the user's latest crop
                    // adjustments.
                    viewModel.saveBitmap(
                        canvasSize = rememberCropImageState.rectF,
                        cornerRadiusPx = rememberCropImageState.overlayScaleX,
                        frameThicknessPx = rememberCropImageState.overlayScaleY
                    )
                }
            }
        }
    }
}
