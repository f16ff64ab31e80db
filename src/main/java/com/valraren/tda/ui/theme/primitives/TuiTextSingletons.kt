/*
 * Holds sample composable lambdas as properties of one object, so each lambda is created once and
 * the same instance is returned on every access. Each lambda renders fixed example text through
 * the theme's text helpers. The combined label-and-hint sample passes in the label and hint
 * lambdas declared above it. The typography sample stacks one line per text style in a single
 * column.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valraren.tda.ui.text.ClickableLinks
import com.valraren.tda.ui.theme.TuiThemeAccessors

object TuiTextSingletons {

    val labelLambda: @Composable () -> Unit = {
        textLabelWithShake(isErrorVisible = false, label = "Test label")
    }

    val hintLambda: @Composable () -> Unit = {
        textWithHint(text = "", hintText = "This is hint")
    }

    /**
     * Puts the combined sample in a full-width column with a fixed white background, not a theme
     * color.
     */
    val labelAndHintLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White),
            verticalArrangement = Arrangement.Top
        ) {
            textWithLabelAndHint(labelLambda = labelLambda, hintLambda = hintLambda)
        }
    }

    /**
     * Fills the whole available size and takes its background from the theme's screen background
     * color.
     */
    val typographyLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = TuiThemeAccessors.colors.screenBackground),
            verticalArrangement = Arrangement.Top
        ) {
            tuiTypeLightH1(label = "TuiTypeLight bold 40")
            tuiTypeLightH2(label = "TuiTypeLight bold 32")
            tuiTypeLightH3(label = "TuiTypeLight regular 32")
            tuiTypeLightH4(label = "TuiTypeLight Bold 24")
            tuiTypeLightH5(label = "TuiTypeLight Bold 20")
            tuiTypeLightH6(label = "TuiTypeLight Regular 20")
            tuiTypeSubTitleBold(label = "TuiTypeLight Bold 17")
            tuiTypeBodyOne(label = "TuiTypeLight regular 17")
            tuiTypeBodyTwo(label = "TuiTypeLight regular 15")
            // This second body-two sample adds the theme's link text color and one ClickableLinks
            // entry, built from two strings and a null third argument.
            tuiTypeBodyTwo(
                label = "TuiTypeLight regular 15 with actions",
                textColor = TuiThemeAccessors.colors.linkTextColor,
                clickableLinks = listOf(
                    ClickableLinks(
                        "actions",
                        "link",
                        null
                    )
                )
            )
            tuiTypeLightH6WithBrush(label = "H6 with brush : TuiTypeLightH6withBrush")
            tuiTypeButton(label = "Button font : TuiTypeButton ")
            tuiTypeBodyOneLabel(label = "Body one label : TuiTypeBodyOneLabel")
            // The badge helper takes a text parameter instead of label.
            tuiTypeBadgeText(text = "5")
            tuiTypeLink(label = "Link : TuiTypeLink")
        }
    }
}
