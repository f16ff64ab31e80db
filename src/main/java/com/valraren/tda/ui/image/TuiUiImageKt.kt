/*
 * Draws images in Compose in two ways. A drawable resource goes straight to Image. A network URL
 * goes through Landscapist's Glide integration. The network version measures itself with
 * onSizeChanged and keeps that size in remembered state. Each measurement recomposes it with
 * request options and a model that depend on whether the size is known yet. A failed load shows an
 * optional placeholder drawable, and fallbackRes is used only as the preview placeholder.
 */
package com.valraren.tda.ui.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize

import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.LocalGlideRequestOptions
import com.valraren.tda.ui.R

@Composable
fun TuiGenericImage(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = "",
    colorFilter: ColorFilter? = null,
    contentScale: ContentScale = ContentScale.Fit
) {
    Image(
        painter = painterResource(id = resId),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

/**
 * Loads the image only once the layout size is known, so that Glide requests it at that size.
 */
@Composable
fun TuiUiNetworkImage(
    url: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    @DrawableRes fallbackRes: Int = R.drawable.ic_seal,
    @DrawableRes placeholderRes: Int? = R.drawable.ic_camera_strike_through_with_scale_50
) {
    // Starts at 0x0. The write from onSizeChanged is what triggers the recomposition that builds
    // the real options and model.
    var size by remember { mutableStateOf(IntSize(0, 0)) }
    // A zero in either dimension counts as unmeasured, so 320x0 keeps default options instead of
    // calling overrideOf(320, 0).
    val options = if (size.width == 0 || size.height == 0) {
        RequestOptions()
    } else {
        RequestOptions.overrideOf(size.width, size.height)
    }

    // GlideImage reads the options from this composition local, so each new size swaps them.
    CompositionLocalProvider(LocalGlideRequestOptions provides options) {
        // Uses the same zero check as the options, so the url is only handed over together with
        // its size override.
        val refinedUrl = if (size.width == 0 || size.height == 0) "" else url
        // A null placeholderRes leaves the failure slot empty.
        val placeHolder = placeholderRes?.let { painterResource(id = it) }

        GlideImage(
            imageModel = { refinedUrl },
            modifier = modifier.onSizeChanged { size = it },
            imageOptions = ImageOptions(contentScale = contentScale),
            failure = {
                if (placeHolder != null) {
                    Image(painter = placeHolder, contentDescription = null, contentScale = contentScale)
                }
            },
            previewPlaceholder = fallbackRes
        )
    }
}
