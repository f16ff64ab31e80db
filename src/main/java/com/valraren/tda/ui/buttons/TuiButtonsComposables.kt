/*
 * Holds fixed button setups as composable lambdas, each calling one button composable with literal
 * text, theme padding and a no-op click handler, so none of them takes input or keeps state.
 * Styling is read from TuiThemeAccessors or from resources each time a lambda is composed, not
 * when the object is created. Several lambdas pass another lambda from this object as the button's
 * text slot. That reference sits inside the lambda body, so it is resolved when the outer lambda
 * runs and declaration order does not matter.
 */
package com.valraren.tda.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextDecoration
import com.valraren.tda.ui.R
import com.valraren.tda.ui.models.CounterButtonUiModel
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH6

/**
 * Shared composable lambdas used by the buttons in TuiButtons.
 */
internal object TuiButtonsComposables {
    /**
     * Text slot for the enabled primary button below, using the theme's button typography.
     */
    val ctaTextLambda: @Composable () -> Unit = {
        Text(
            text = "CTA",
            style = TuiThemeAccessors.typography.button
        )
    }

    /**
     * Enabled primary CTA that pairs with the disabled variant further down, which differs only in
     * the enabled flag and its text lambda.
     */
    val paddedButtonLambda: @Composable () -> Unit = {
        PrimaryCta(
            modifier = Modifier.padding(TuiThemeAccessors.dimensions.defaultPadding),
            enabled = true,
            onClick = {},
            text = ctaTextLambda
        )
    }

    /**
     * Has the same content as ctaTextLambda and is given to the disabled button.
     */
    val ctaTextSecondLambda: @Composable () -> Unit = {
        Text(
            text = "CTA",
            style = TuiThemeAccessors.typography.button
        )
    }

    /**
     * The onClick handler is empty, so whether the button reacts to clicks depends only on how
     * PrimaryCta uses enabled = false.
     */
    val paddedDisabledButtonLambda: @Composable () -> Unit = {
        PrimaryCta(
            modifier = Modifier.padding(TuiThemeAccessors.dimensions.defaultPadding),
            enabled = false,
            onClick = {},
            text = ctaTextSecondLambda
        )
    }

    /**
     * Text slot for the transparent button. Modifier and true are passed by position, so their
     * meaning comes from tuiTypeLightH6's parameter order.
     */
    val clearButtonLambda: @Composable () -> Unit = {
        tuiTypeLightH6(
            Modifier,
            true,
            text = "Clear"
        )
    }

    /**
     * The Column paints brand_primary behind the button, so TransparentCta sits on that color
     * rather than on the host's surface.
     */
    val brandColumnLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.background(
                colorResource(R.color.brand_primary)
            )
        ) {
            // Padding is applied to the button inside the colored Column, so the brand background
            // also fills the padded area.
            TransparentCta(
                modifier = Modifier.padding(TuiThemeAccessors.dimensions.defaultPadding),
                enabled = true,
                onClick = {},
                text = clearButtonLambda
            )
        }
    }

    /**
     * The spaces in " text " are the only separators between the three strings given here.
     */
    val prefixSuffixTextLambda: @Composable () -> Unit = {
        PrimaryCtaDiffMiddleTextSize(
            modifier = Modifier.padding(TuiThemeAccessors.dimensions.defaultPadding),
            onClick = {},
            prefix = "Prefix",
            text = " text ",
            suffix = "suffix"
        )
    }

    /**
     * Same three strings as prefixSuffixTextLambda; the only difference is the LineThrough
     * decoration.
     */
    val strikethroughTextLambda: @Composable () -> Unit = {
        PrimaryCtaDiffMiddleTextSize(
            modifier = Modifier.padding(TuiThemeAccessors.dimensions.defaultPadding),
            onClick = {},
            decoration =
            TextDecoration.LineThrough,
            prefix = "Prefix",
            text = " text ",
            suffix = "suffix"
        )
    }

    /**
     * Padding comes from the dimen_16 resource rather than the theme's defaultPadding used by the
     * other buttons.
     */
    val ctaTextPaddingLambda: @Composable () -> Unit = {
        LinkCta(
            text = "Cta Text",
            modifier = Modifier.padding(dimensionResource(id = R.dimen.dimen_16)),
            onClick = {}
        )
    }

    /**
     * Top alignment and Start arrangement place the two counter buttons side by side from the
     * leading edge.
     */
    val counterButtonsRowLambda: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Both counter buttons share the same icon colors (the disabled one is dimmed by CounterButton); only the drawable
            // and the enabled flag differ, so the add button is enabled and the remove button is
            // shown disabled.
            CounterButton(
                buttonUiModel = CounterButtonUiModel(
                    icon = ImageVector.vectorResource(id = R.drawable.ic_add),
                    disabledColor = TuiThemeAccessors.colors.counterIcon,
                    enabledColor = TuiThemeAccessors.colors.counterIcon
                ),
                enabled = true,
                onClick = {}
            )
            // Both buttons pass an empty onClick, so enabled = false only changes how this button
            // is drawn.
            CounterButton(
                buttonUiModel = CounterButtonUiModel(
                    icon = ImageVector.vectorResource(id = R.drawable.ic_remove),
                    disabledColor = TuiThemeAccessors.colors.counterIcon,
                    enabledColor = TuiThemeAccessors.colors.counterIcon
                ),
                enabled = false,
                onClick = {}
            )
        }
    }
}
