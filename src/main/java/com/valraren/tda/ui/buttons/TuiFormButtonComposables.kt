/*
 * Assembles a sample form button from small composable pieces. Each piece is a @Composable
 * function paired with a lambda value, so it can be passed into slot parameters. TestLabelLambda
 * and HintLambda feed textWithLabelAndHint. That result and CompassIconLambda are handed to
 * TuiFormGenericButton, inside a full-width Column with a brand_primary background. The click
 * handler is NoOpCallbackF, so pressing the button changes nothing.
 */
package com.valraren.tda.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.valraren.tda.ui.R
import com.valraren.tda.ui.image.TuiGenericImage
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.textLabelWithShake
import com.valraren.tda.ui.theme.primitives.textWithHint
import com.valraren.tda.ui.theme.primitives.textWithLabelAndHint

object TuiFormButtonComposables {

    @Composable
    fun CompassIconComposable() {
        // Uses the platform's built-in compass menu drawable, not an app resource.
        TuiGenericImage(android.R.drawable.ic_menu_compass)
    }
    /**
     * Passed below as the button's image slot.
     */
    val CompassIconLambda: @Composable () -> Unit = {
        CompassIconComposable()
    }

    @Composable
    fun TestLabelComposable() {
        // The error flag is fixed to false, so the label is always shown in its non-error state.
        textLabelWithShake(paramCheckError = false, paramLabel = "Test label")
    }
    val TestLabelLambda: @Composable () -> Unit = {
        TestLabelComposable()
    }

    @Composable
    fun HintComposable() {
        textWithHint(error = "", hint = "This is hint")
    }

    val HintLambda: @Composable () -> Unit = {
        HintComposable()
    }


    @Composable
    fun LabelAndHintComposable() {
        // Both slots get lambdas rather than direct calls, so textWithLabelAndHint decides when
        // each part is composed.
        textWithLabelAndHint(
            tuiLabelColumnComposable = TestLabelLambda,
            tuiHintColumnComposable = HintLambda
        )
    }

    val LabelAndHintLambda: @Composable () -> Unit = {
        LabelAndHintComposable()
    }

    @Composable
    fun ButtonComposable() {
        // The background is applied after fillMaxWidth, so the brand colour spans the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.brand_primary)),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {

            // Padding comes from the theme's xLarge dimension and the corner radius from its small
            // dimension; clicks go to NoOpCallbackF.
            TuiFormGenericButton(
                modifier = Modifier.padding(TuiThemeAccessors.dimensions.xLarge),
                image = CompassIconLambda,
                textHintShaker = LabelAndHintLambda,
                RoundedCornerShape(TuiThemeAccessors.dimensions.small),
                onButtonClick = NoOpCallbackF
            )            
        }
    }
    /**
     * Exposes the whole sample button as a slot value, like the other lambdas here.
     */
    val ButtonLambda: @Composable () -> Unit = {
        ButtonComposable()
    }    
}
