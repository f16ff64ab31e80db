package com.valraren.tda.ui.croppingtool

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ortiz.touchview.TouchImageView
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors

/**
 * Composable to create a cropping tool with a customizable shape that is applied on top of selected image.
 * @param bitmap - image to show.
 * @param overlay - shape with customisable size to crop image.
 * @param modifier [Modifier]
 * @param state [CropImageState] state of the image to crop.
 * @param backgroundColor [Color]
 * @param borderColor [Color]
 */
@Composable
fun CropImage(
    bitmap: Bitmap?,
    overlay: Overlay,
    modifier: Modifier = Modifier,
    state: CropImageState = rememberCropImageState(),
    backgroundColor: Color = TuiThemeAccessors.colors.outline.copy(
        alpha = 0.3f
    ),
    borderColor: Color = TuiThemeAccessors.colors.outline,
) {
    // Clipping keeps the zoomed image and overlay from drawing outside the bordered box.
    BoxWithConstraints(
        modifier = modifier
            .background(backgroundColor)
            .border(width = 1.dp, color = borderColor)
            .clip(shape = RectangleShape)
    ) {
        val contentModifier = Modifier
            .fillMaxSize()
            .align(Alignment.Center)
        // The overlay size is derived from the box constraints, so the scale and state below
        // follow layout changes.
        val overlaySize = overlay.getOverlaySize(maxWidth, maxHeight)
        // With a null bitmap only the overlay is drawn, as the previews do.
        bitmap?.let {
            // Dp divided by Dp gives a plain Float. A wide bitmap uses the height ratio and others
            // the width ratio, e.g. a 200dp overlay in a 400dp box gives 0.5f.
            val scale = if (bitmap.width > bitmap.height) {
                overlaySize.height / maxHeight
            } else {
                overlaySize.width / maxWidth
            }
            // The ratio becomes the minimum zoom, with a fixed maximum of 10f.
            ZoomableImage(bitmap, state, contentModifier, 10f, scale)
        }
        // Drawn after the image so the overlay sits on top of it.
        overlay.draw(backgroundColor, overlaySize, contentModifier)
        // Runs on every recomposition, keeping the state's overlay scales in step with the current
        // box size.
        UpdateState(state, overlaySize)
    }
}

@Composable
fun ZoomableImage(
    bitmap: Bitmap,
    state: CropImageState,
    modifier: Modifier,
    maxZoom: Float,
    minZoom: Float,
) {
    // The factory runs once per view; later bitmap or zoom arguments are applied in update.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TouchImageView(context, null, 0).apply {
                setImageBitmap(bitmap)
                scaleType = ImageView.ScaleType.CENTER_CROP
                setMaxZoom(maxZoom)
                setMinZoom(minZoom)
                // Seeds the state with the view's initial rect before any move happens.
                state.rectF = zoomedRect
                setOnTouchImageViewListener(
                    CropImageZoomListener(
                        state = state,
                        touchView = this
                    )
                )
            }
        },
        update = { view ->
            if ((view.drawable as? BitmapDrawable)?.bitmap !== bitmap) {
                view.setImageBitmap(bitmap)
                state.rectF = view.zoomedRect
            }
            view.setMaxZoom(maxZoom)
            view.setMinZoom(minZoom)
        }
    )
}

/**
 * Updates the overlay scale of the [CropImageState] from the available size.
 * @param state [CropImageState]
 * @param overlaySize [DpSize] the size of the overlay.
 */
@Composable
private fun BoxWithConstraintsScope.UpdateState(
    state: CropImageState,
    overlaySize: DpSize
) {
    state.apply {
        // The inverse of the overlay ratio, e.g. a 400dp box over a 200dp overlay gives 2f.
        overlayScaleX = maxWidth / overlaySize.width
        overlayScaleY = maxHeight / overlaySize.height
    }
}

@Composable
internal fun CropImageCirclePreview() {
    TuiTheme {
        CropImage(
            bitmap = null,
            overlay = Overlay.Circle(
                strokeDp = TuiThemeAccessors.dimensions.xxSmall,
                strokeColor = TuiThemeAccessors.colors.primary,
            ),
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
internal fun CropImageRoundRectPreview() {
    TuiTheme {
        CropImage(
            bitmap = null,
            overlay = Overlay.RoundRect(
                cornerRadius = TuiThemeAccessors.dimensions.cornerRadius,
                strokeDp = TuiThemeAccessors.dimensions.xxSmall,
                strokeColor = TuiThemeAccessors.colors.primary,
            ),
            modifier = Modifier.fillMaxSize()
        )
    }
}
