/*
 * Draws a full-width box, 180 dp tall, on a themed background. A network image fills the box, with
 * a camera drawable as its placeholder. The optional drawable is then passed to a content slot,
 * whose default draws a 56 dp logo in the bottom-left corner.
 */
package com.valraren.tda.ui.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.R
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.indexedTestTag

/**
 * The default content draws nothing when drawableRes is null. Its BoxScope receiver lets align
 * place the logo relative to the box. Test tags join a fixed string with index, so repeated
 * instances stay distinct.
 */
@Composable
fun ImageWithBrandLogoUi(
    modifier: Modifier = Modifier,
    url: String,
    index: Int,
    @DrawableRes drawableRes: Int?,
    content: @Composable BoxScope.(Int?) -> Unit =
        { logoRes ->
            logoRes?.let { resolvedLogoRes ->
                TuiGenericImage(
                    resId = resolvedLogoRes,
                    modifier =
                    Modifier.align(Alignment.BottomStart)
                        .padding(
                            start = 16.dp,
                            bottom = 16.dp
                        )
                        .size(56.dp)
                        .indexedTestTag(
                            string = "brand_logo",
                            index = index
                        ),
                    contentDescription = "brand_logo"
                )
            }
        }
){
    Box(
        modifier =
        modifier
            .fillMaxWidth()
            .background(TuiThemeAccessors.colors.imageBackground)
            .height(180.dp)
    ){
        // This is emitted before content, so anything content draws appears on top of the image.
        TuiUiNetworkImage(
            modifier =
            Modifier
                .fillMaxSize()
                .indexedTestTag(
                    string = "background_image",
                    index = index
                ),
            url = url,
            placeholderRes = R.drawable.ic_camera_strike_through_with_scale_075
        )
        // Callers that replace content get the same drawableRes and may ignore it.
        content(drawableRes)
    }
}

/**
 * Renders the component inside TuiTheme with sample arguments and index 0.
 */
@Composable
fun ImageWithBrandLogoUiPreview(){
    TuiTheme {
        ImageWithBrandLogoUi(url = "url", index = 0, drawableRes = R.drawable.ic_add)
    }
}
