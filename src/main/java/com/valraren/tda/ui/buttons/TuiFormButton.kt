/*
 * Builds a full-width themed form button from caller-supplied image and text slots, and composes
 * one sample of it with fixed content inside ProvideTuiTheme. The generic button lays its slots
 * out in a row: image, a theme-sized gap, the text slot, then a flexible spacer. Colors and sizes
 * are read from TuiThemeAccessors at composition time.
 */
package com.valraren.tda.ui.buttons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import com.valraren.tda.ui.image.TuiUiNetworkImage
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors

@Composable
fun TuiFormGenericButton(
    modifier: Modifier,
    image: @Composable () -> Unit,
    textHintShaker: @Composable () -> Unit,
    shape: Shape,
    onButtonClick: () -> Unit
) {
    // Button height is at least the theme's (taller to show a label over its value), and width
    // always fills the parent, so form buttons line up in a column.
    val formDimensions = TuiThemeAccessors.getDimensions().buttonHeight
    Button(
        onClick = onButtonClick,
        modifier = modifier
            .heightIn(min = formDimensions)
            .fillMaxWidth(),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = TuiThemeAccessors.getColors().buttonBackground
        )
    ) {
        image()
        // A fixed gap from the theme's item spacing keeps the image apart from the text slot.
        Spacer(Modifier.width(TuiThemeAccessors.getDimensions().itemSpacing))
        textHintShaker()
        // This weighted spacer takes all leftover row width, so the image and text stay packed at
        // the start instead of being centered.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Sample content is held in a private value, and clicking the sample does nothing.
 */
private val buttonLambda: @Composable () -> Unit = {
    TuiFormGenericButton(
        modifier = Modifier,
        image = {
            TuiUiNetworkImage(
                url = "http://xyz.com/slika.png",
                modifier = Modifier.size(TuiThemeAccessors.getDimensions().iconSize)
            )
        },
        textHintShaker = {
            Text(
                text = "Enter passenger name"
            )
        },
        shape = RectangleShape,
        onButtonClick = { }
    )
}

@Composable
fun TuiFormPreviewButton() {
    ProvideTuiTheme(content = buttonLambda)
}
