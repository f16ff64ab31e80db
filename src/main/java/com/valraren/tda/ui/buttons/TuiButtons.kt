/*
 * Provides the app's Compose call-to-action buttons, built on Material buttons and styled from
 * TuiTheme colors and dimensions. PrimaryCta is the shared filled, full-width base: PrimaryCtaText
 * and PrimaryCtaDiffMiddleTextSize only supply the content it shows. SecondaryCta, TransparentCta,
 * LinkCta and CounterButton each wrap a different Material button directly. The Material `enabled`
 * flag blocks clicks, while the disabled look comes from swapped colors or half alpha on the
 * content. The parameterless composables at the end render sample states of each button, most of
 * them inside TuiAppTheme.
 */
package com.valraren.tda.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valraren.tda.ui.models.CounterButtonUiModel
import com.valraren.tda.ui.theme.TuiAppTheme
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.primitives.tuiTypeButton
import com.valraren.tda.ui.theme.primitives.tuiTypeLink
import fonts.tuiFontRoManSanBia

/**
 * Draws the model's icon inside a 24dp icon button. When disabled, the icon changes on two counts:
 * it takes the model's disabledColor as its tint, and it is drawn at 0.5 alpha. The model supplies
 * the icon, the accessibility description and both colors, so the same composable can serve any
 * counter icon.
 */
@Composable
fun CounterButton(
    modifier: Modifier = Modifier,
    buttonUiModel: CounterButtonUiModel,
    enabled: Boolean,
    onClick: () -> Unit
) {
    IconButton(
        modifier = modifier
            .size(24.dp)
            .wrapContentSize(),
        enabled = enabled,
        onClick = onClick
    ) {
        Icon(
            buttonUiModel.icon,
            contentDescription = buttonUiModel.contentDescription,
            modifier = modifier
                .sizeIn(maxWidth = 24.dp, maxHeight = 24.dp)
                .alpha(if (enabled) 1f else 0.5f),
            tint = if (enabled) buttonUiModel.enabledColor else buttonUiModel.disabledColor
        )
    }
}

/**
 * Makes a Material Button look like a link by removing its elevation and making its background
 * transparent in both states, so only the tuiTypeLink text is visible. Callers can shrink the hit
 * area through contentPadding.
 */
@Composable
fun LinkCta(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding
) {
    // Only the two background colors are overridden; the content colors keep their ButtonDefaults
    // values.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        disabledBackgroundColor = Color.Transparent,
    )

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = null,
        colors = colors,
        contentPadding = contentPadding
    ) {
        tuiTypeLink(
            text = text,
        )
    }
}

/**
 * It will create a basic button with text and specified background for either enable
 * or disable state.
 * User can optionally provide his own colors, for incoming upgrades to the button getting one color
 * @param modifier optional modifier
 * @param enabled whether the button is enabled; the enabled and disabled states use different background colors
 * @param onClick associated action when button is clicked
 * @param text text for the button i.e: MyNewButton, Submit, NextSection
 */
@Composable
fun PrimaryCta(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = TuiTheme.colors.primaryButtonBackground,
            disabledBackgroundColor = TuiTheme.colors.primaryButtonDisabledBackground
        ),
    onClick: () -> Unit,
    text: @Composable () -> Unit
) {

    // fillMaxWidth is chained after the caller's modifier, so the button stretches across the
    // available width. The corner radius uses the buttonBorder dimension, which SecondaryCta also
    // uses as its border thickness.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        elevation = null,
        shape = RoundedCornerShape(TuiTheme.dimens.buttonBorder),
        colors = colors
    ) {
        text()
    }
}

/**
 * Uses tui internal typeTemplate to display the given [title] on the cta.
 * @param enabled By default it's enabled true. When set to false, the button is disabled
 * and a 0.5 alpha is applied to its text.
 * @param title text for the button, i.e: MyNewButton, Submit, NextSection.
 */
@Composable
fun PrimaryCtaText(
    modifier: Modifier = Modifier,
    title: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {

    PrimaryCta(modifier = modifier, enabled = enabled, onClick = onClick) {
        // The text is always passed enabled = true, so the dimming comes only from the color
        // chosen below.
        tuiTypeButton(
            modifier = Modifier.padding(vertical = TuiTheme.dimens.buttonVerticalPadding),
            enabled = true,
            text = title,
            color = if (enabled) {
                TuiTheme.colors.primaryButtonContent
            } else {
                TuiTheme.colors.primaryButtonContent.copy(alpha = 0.5f)
            }
        )
    }
}

/**
 * Renders one annotated string made of three spans on the primary button. Example: "From ", "99"
 * and " pp" show as "From 99 pp", with 99 white, bold, 24sp and in tuiFontRoManSanBia. All other
 * text uses body2 in white. A `decoration` value such as LineThrough strikes through only the
 * prefix.
 */
@Composable
fun PrimaryCtaDiffMiddleTextSize(
    modifier: Modifier = Modifier,
    prefix: String,
    text: String,
    suffix: String,
    enabled: Boolean = true,
    decoration: TextDecoration? = TextDecoration.None,
    onClick: () -> Unit,
) {
    PrimaryCta(modifier = modifier, enabled = enabled, onClick = onClick) {
        Text(
            text = buildAnnotatedString {
                // The decoration is scoped to the prefix span alone; passing null leaves the
                // prefix without a decoration of its own.
                withStyle(
                    style = SpanStyle(
                        textDecoration = decoration
                    )
                ) {
                    append(prefix)
                }
                // The middle span sets its own color, size, weight and font, overriding body2 for
                // that part only.
                withStyle(style = SpanStyle(color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = tuiFontRoManSanBia)){
                    append(text)
                }
                // The suffix is appended outside any withStyle, so it takes only the Text's base
                // style.
                append(suffix)
            },
            color = Color.White,
            style = TuiTheme.typography.body2
        )
    }
}

/**
 * Full-width outlined button whose border and text share one color, chosen by `enabled`. The
 * default colors set only the background, so the disabled look comes from switching to
 * disabledBorderColor for both border and text.
 */
@Composable
fun SecondaryCta(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors =
        ButtonDefaults
            .outlinedButtonColors(
                backgroundColor = TuiTheme.colors.secondaryButtonBackground
            ),
    enabledBorderColor: Color = TuiTheme.colors.secondaryButtonBorder,
    disabledBorderColor: Color = TuiTheme.colors.secondaryButtonDisabledBorder,
    onClick: () -> Unit
) {
    // buttonBorder serves as both the corner radius and the stroke width of the border.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(TuiTheme.dimens.buttonBorder),
        border = BorderStroke(TuiTheme.dimens.buttonBorder, if (enabled) enabledBorderColor else disabledBorderColor),
        colors = colors
    ) {
        // The text color reuses the border color, and enabled = true is passed because the state
        // is already shown by that color choice.
        tuiTypeButton(
            modifier = Modifier.padding(TuiTheme.dimens.buttonPadding),
            enabled = true,
            text = text,
            color = if (enabled) enabledBorderColor else disabledBorderColor
        )
    }
}

/**
 * Full-width Material TextButton with its default colors. The caller must pass `modifier` and
 * `enabled` explicitly, because they have no defaults here.
 */
@Composable
fun TransparentCta(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    text: @Composable () -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(TuiTheme.dimens.buttonBorder)
    ) {
        text()
    }
}

/**
 * Shows the enabled state of PrimaryCtaText inside the app theme.
 */
@Composable
fun PrimaryCtaEnabledPreview() {
    TuiAppTheme {
        PrimaryCtaText(title = "CTA", enabled = true, onClick = {})
    }
}

/**
 * Shows the disabled state: the background uses primaryButtonDisabledBackground and the text is at
 * half alpha.
 */
@Composable
fun PrimaryCtaDisabledPreview() {
    TuiAppTheme {
        PrimaryCtaText(title = "CTA", enabled = false, onClick = {})
    }
}

/**
 * Unlike most previews, the SecondaryCta samples are not wrapped in TuiAppTheme, so their defaults
 * use whatever TuiTheme supplies outside it.
 */
@Composable
fun SecondaryCtaEnabledPreview() {
    SecondaryCta(text = "CTA", enabled = true, onClick = {})
}

@Composable
fun SecondaryCtaDisabledPreview() {
    SecondaryCta(text = "CTA", enabled = false, onClick = {})
}

@Composable
fun TransparentCtaPreview() {
    TuiAppTheme {
        TransparentCta(modifier = Modifier, enabled = true, onClick = {}) {
            Text(text = "CTA")
        }
    }
}

/**
 * Shows the three-span layout with no decoration on the prefix.
 */
@Composable
fun PrimaryCtaDiffMiddleTextSizePreview() {
    TuiAppTheme {
        PrimaryCtaDiffMiddleTextSize(
            prefix = "From ",
            text = "99",
            suffix = " pp",
            onClick = {}
        )
    }
}

/**
 * Same sample, but with the "From " prefix struck through.
 */
@Composable
fun PrimaryCtaDiffMiddleTextSizeWithTextDecorationPreview() {
    TuiAppTheme {
        PrimaryCtaDiffMiddleTextSize(
            prefix = "From ",
            text = "99",
            suffix = " pp",
            decoration = TextDecoration.LineThrough,
            onClick = {}
        )
    }
}

@Composable
fun LinkCtaPreview() {
    TuiAppTheme {
        LinkCta(text = "CTA", onClick = {})
    }
}

/**
 * Builds the CounterButtonUiModel inline with the Add icon, with black for the enabled state and
 * gray for the disabled state.
 */
@Composable
fun PlusMinusButtonPreview() {
    TuiAppTheme {
        CounterButton(
            buttonUiModel = CounterButtonUiModel(
                icon = Icons.Filled.Add,
                contentDescription = "Plus",
                enabledColor = Color.Black,
                disabledColor = Color.Gray
            ),
            enabled = true,
            onClick = {}
        )
    }
}
