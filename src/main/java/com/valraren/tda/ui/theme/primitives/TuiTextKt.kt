/*
 * Themed text composables: each one wraps Material Text, or the custom link or auto-resize text,
 * in one fixed style from TuiThemeAccessors.typography or TuiTextStyles, with a default theme
 * colour. Uppercasing is optional and always uses Locale.ROOT. Most variants truncate with an
 * ellipsis, while the others leave Text's default clipping. The shake-label pair animates a colour
 * from a boolean and reads a shake value from ShakeAnimation for the same boolean. The preview
 * functions wrap their content in ProvideTuiTheme before the theme accessors are read.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.snap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.valraren.tda.ui.R
import com.valraren.tda.ui.animations.ShakeAnimation
import com.valraren.tda.ui.text.AutoResizeText
import com.valraren.tda.ui.text.ClickableLinks
import com.valraren.tda.ui.text.FontSizeRange
import com.valraren.tda.ui.text.TextWithCustomLinks
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import convert.toFloat
import java.util.Locale
import theme.TuiTextStyles

/**
 * Animates the text colour taken from [config] and hands the current shake
 * value and colour to [text].
 */
@Composable
internal fun TextLabelWithShake(
    isValidState: Boolean,
    config: ShakeConfig,
    text: @Composable (shakeValue: Float, color: Color) -> Unit
) {
    // When isValidState is true the target is config.errorColor, otherwise config.textColor.
    // snap(20) makes the colour jump to the new target after a 20 ms delay instead of blending
    // through in-between colours.
    val color = animateColorAsState(
        targetValue = if (isValidState) {
            config.errorColor
        } else {
            config.textColor
        },
        animationSpec = snap(20)
    )

    // The shake value is read from ShakeAnimation on every recomposition and passed raw, so the
    // caller decides how to apply it; the public overload below uses it as rotation degrees.
    text(
        ShakeAnimation(isValidState).value,
        color.value
    )
}

/**
 * Public overload that renders value as a body-one label and applies the shake as rotation itself.
 * Rotation sits outside the start padding in the modifier chain, so the padded box turns as one
 * piece.
 */
@Composable
fun TextLabelWithShake(isValidState: Boolean, value: String) {

    // Here true selects the theme's activeText colour and false selects inactiveText, with the
    // same 20 ms snap as the internal overload.
    val color = animateColorAsState(
        targetValue = if (isValidState) {
            TuiThemeAccessors.colors.activeText
        } else {
            TuiThemeAccessors.colors.inactiveText
        },
        animationSpec = snap(20)
    )

    // The colour is read through color.value, so this label recomposes whenever the snapped colour
    // changes.
    TuiTypeBodyOneLabel(
        title = value,
        color = color.value,
        modifier = Modifier
            .rotate(
                degrees = ShakeAnimation(isValidState).value
            )
            .padding(start = dimensionResource(R.dimen.dimen_2))
    )
}

/**
 * With isValidState set to false the preview shows the inactiveText colour.
 */
@Composable
internal fun TextLabelWithShakePreview() {
    ProvideTuiTheme {
        TextLabelWithShake(
            isValidState = false,
            value = "Some label"
        )
    }
}

/**
 * Preview entry point that shows the whole typography scale inside the theme.
 */
@Composable
internal fun TextStylesPreview() {
    ProvideTuiTheme {
        TuiTypographyPreview()
    }
}

/**
 * One sample line per style of the theme typography, from the largest heading down to the
 * smallest text, each named after its style.
 */
@Composable
internal fun TuiTypographyPreview() {
    val typography = TuiThemeAccessors.typography
    // The background comes from the theme, so each sample shows against the same colour the app
    // uses.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(TuiThemeAccessors.colors.background),
        verticalArrangement = Arrangement.Top,
    ) {
        // The order of this list is the on-screen order. Each name is paired with its style and
        // drawn in titleText colour, so a new typography style appears only once a pair is added
        // here.
        listOf(
            "h1" to typography.h1,
            "h2" to typography.h2,
            "h3" to typography.h3,
            "h4" to typography.h4,
            "h5" to typography.h5,
            "h6" to typography.h6,
            "subtitle1" to typography.subtitle1,
            "subtitle2" to typography.subtitle2,
            "body1" to typography.body1,
            "body2" to typography.body2,
            "button" to typography.button,
            "caption" to typography.caption,
            "overline" to typography.overline,
        ).forEach { (name, style) ->
            MaterialText(text = name, style = style, color = TuiThemeAccessors.colors.titleText)
        }
    }
}

/**
 * Shows value when it has at least one character, otherwise hint. Both branches use the same
 * padding, so the layout does not shift when the value goes from "" to "a"; only the text and its
 * colour change, hintText for the hint and hintActiveText for the value.
 */
@Composable
internal fun TextWithHint(
    value: String,
    hint: String,
) {
    if (value.isNotEmpty()) {
        TuiTypeBodyOne(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.dimen_2),
                top = dimensionResource(id = R.dimen.dimen_4),
                bottom = dimensionResource(id = R.dimen.dimen_8)
            ),
            text = value,
            color = TuiThemeAccessors.colors.hintActiveText
        )
    } else {
        TuiTypeBodyOne(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.dimen_2),
                top = dimensionResource(id = R.dimen.dimen_4),
                bottom = dimensionResource(id = R.dimen.dimen_8)
            ),
            text = hint,
            color = TuiThemeAccessors.colors.hintText
        )
    }
}

/**
 * Stacks the label slot above the text slot on a fixed white background rather than the theme
 * background.
 */
@Composable
internal fun TextWithLabelAndHint(
    label: @Composable () -> Unit,
    textWithHint: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        label()
        textWithHint()
    }
}

/**
 * Caption-style badge text, centred by default. No overflow is passed, so text beyond maxLines is
 * clipped with Text's default rather than ellipsised.
 */
@Composable
internal fun TuiTypeBadgeText(
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = TextAlign.Center,
    maxLines: Int = Int.MAX_VALUE,
    title: String,
    color: Color = TuiThemeAccessors.colors.primaryText,
) {
    MaterialText(
        text = title,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        style = TuiThemeAccessors.typography.caption,
    )
}

/**
 * Body-one text with an ellipsis after maxLines lines. Uppercasing with Locale.ROOT keeps the
 * result the same on every device locale. A null fontWeight leaves the weight set by the body1
 * style.
 */
@Composable
internal fun TuiTypeBodyOne(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    text: String,
    color: Color = TuiThemeAccessors.colors.bodyText,
    fontWeight: FontWeight? = null
) {
    MaterialText(
        text = if (uppercase) text.uppercase(Locale.ROOT) else text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        fontWeight = fontWeight,
        style = TuiThemeAccessors.typography.body1
    )
}

/**
 * Same as TuiTypeBodyOne but centred by default, coloured with labelText, and without a fontWeight
 * parameter.
 */
@Composable
internal fun TuiTypeBodyOneLabel(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    textAlign: TextAlign? = TextAlign.Center,
    maxLines: Int = Int.MAX_VALUE,
    title: String,
    color: Color = TuiThemeAccessors.colors.labelText,
) {
    MaterialText(
        text = if (uppercase) title.uppercase(Locale.ROOT) else title,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = TuiThemeAccessors.typography.body1
    )
}

/**
 * Body-two text that switches to TextWithCustomLinks once any clickable links are given.
 * Uppercasing and the ellipsis apply in both branches.
 */
@Composable
internal fun TuiTypeBodyTwo(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    text: String,
    color: Color = TuiThemeAccessors.colors.bodyText,
    clickableLinks: List<ClickableLinks> = emptyList(),
    fontWeight: FontWeight? = null
) {
    // With an empty link list plain Material Text is enough, and color, textAlign and fontWeight
    // go in as separate arguments.
    if (clickableLinks.isEmpty()) {
        MaterialText(
            text = if (uppercase) text.uppercase(Locale.ROOT) else text,
            modifier = modifier,
            color = color,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            fontWeight = fontWeight,
            style = TuiThemeAccessors.typography.body2
        )
    } else {
        // TextWithCustomLinks takes a single style, so colour, alignment and weight are merged
        // into a copy of body2. Null arguments fall back to the style's own values: textAlign =
        // null with a body2 alignment of Start gives Start.
        val style = TuiThemeAccessors.typography.body2
        TextWithCustomLinks(
            modifier = modifier,
            style = style.copy(
                color = color,
                textAlign = textAlign ?: style.textAlign,
                fontWeight = fontWeight ?: style.fontWeight,
            ),
            text = if (uppercase) text.uppercase(Locale.ROOT) else text,
            actions = clickableLinks,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Button-style text in accentText, centred by default and ellipsised after maxLines lines.
 */
@Composable
internal fun TuiTypeButton(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    textAlign: TextAlign? = TextAlign.Center,
    maxLines: Int = Int.MAX_VALUE,
    title: String,
    color: Color = TuiThemeAccessors.colors.accentText,
) {
    MaterialText(
        text = if (uppercase) title.uppercase(Locale.ROOT) else title,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = TuiThemeAccessors.typography.button,
    )
}

/**
 * Uses TuiTextStyles.ctaText instead of the theme typography. It offers no uppercase option and
 * uses default clipping on overflow.
 */
@Composable
internal fun TuiTypeCtaText(
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    title: String,
    color: Color = TuiThemeAccessors.colors.primaryText,
) {
    MaterialText(
        text = title,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        style = TuiTextStyles.ctaText
    )
}

/**
 * h1 text that can shrink to fit when autoSize is true. Colour, overflow and maxLines are passed
 * the same way in both branches.
 */
@Composable
internal fun TuiTypeLightH1(
    modifier: Modifier = Modifier,
    title: String,
    uppercase: Boolean = false,
    color: Color = TuiThemeAccessors.colors.labelText,
    maxLines: Int = Int.MAX_VALUE,
    autoSize: Boolean = false,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    // Without autoSize the font stays at the full h1 size and only the given overflow handles text
    // that does not fit.
    if (!autoSize) {
        MaterialText(
            text = if (uppercase) title.uppercase(Locale.ROOT) else title,
            modifier = modifier,
            color = color,
            overflow = overflow,
            maxLines = maxLines,
            style = TuiThemeAccessors.typography.h1
        )
    } else {
        // Shrinks the font between dimen_12 and the h1 size to fit the text
        AutoResizeText(
            text = if (uppercase) {
                title.uppercase(Locale.ROOT)
            } else {
                title
            },
            fontSizeRange = FontSizeRange(
                min = with(LocalDensity.current) {
                    dimensionResource(id = R.dimen.dimen_12).toSp()
                },
                max = TuiThemeAccessors.typography.h1.fontSize
            ),
            modifier = modifier,
            color = color,
            overflow = overflow,
            maxLines = maxLines,
            style = TuiThemeAccessors.typography.h1
        )
    }
}

/**
 * h2 text with no maxLines or overflow argument, so it wraps freely.
 */
@Composable
internal fun TuiTypeLightH2(
    modifier: Modifier = Modifier,
    title: String,
    uppercase: Boolean = false,
    color: Color = TuiThemeAccessors.colors.labelText,
) {
    MaterialText(
        text = if (uppercase) title.uppercase(Locale.ROOT) else title,
        modifier = modifier,
        color = color,
        style = TuiThemeAccessors.typography.h2
    )
}

/**
 * h3 text with the same free wrapping as TuiTypeLightH2.
 */
@Composable
internal fun TuiTypeLightH3(
    modifier: Modifier = Modifier,
    title: String,
    uppercase: Boolean = false,
    color: Color = TuiThemeAccessors.colors.labelText,
) {
    MaterialText(
        text = if (uppercase) title.uppercase(Locale.ROOT) else title,
        modifier = modifier,
        color = color,
        style = TuiThemeAccessors.typography.h3
    )
}

/**
 * h4 text that adds optional alignment but still has no line limit.
 */
@Composable
internal fun TuiTypeLightH4(
    modifier: Modifier = Modifier,
    title: String,
    uppercase: Boolean = false,
    textAlign: TextAlign? = null,
    color: Color = TuiThemeAccessors.colors.labelText
) {
    MaterialText(
        text = if (uppercase) title.uppercase(Locale.ROOT) else title,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = TuiThemeAccessors.typography.h4
    )
}

/**
 * h5 text with a line limit but no overflow argument, so extra lines are clipped rather than
 * ellipsised.
 */
@Composable
internal fun TuiTypeLightH5(
    modifier: Modifier = Modifier,
    title: String,
    uppercase: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    color: Color = TuiThemeAccessors.colors.labelText
) {
    MaterialText(
        text = if (uppercase) title.uppercase(Locale.ROOT) else title,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        style = TuiThemeAccessors.typography.h5
    )
}

/**
 * h6 text defaulting to bodyText colour, with an ellipsis after maxLines lines.
 */
@Composable
internal fun TuiTypeLightH6(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    title: String,
    color: Color = TuiThemeAccessors.colors.bodyText
) {
    MaterialText(
        text = if (uppercase) title.uppercase(Locale.ROOT) else title,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = TuiThemeAccessors.typography.h6,
        textAlign = textAlign
    )
}

/**
 * Here color is the end colour of the background gradient, not the text colour. It is not
 * forwarded, so the text keeps TuiTypeLightH6's default bodyText.
 */
@Suppress("MagicNumber")
@Composable
internal fun TuiTypeLightH6withBrush(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    textAlign: TextAlign? = TextAlign.Center,
    maxLines: Int = Int.MAX_VALUE,
    title: String,
    color: Color = TuiThemeAccessors.colors.brushEnd
) {
    // The gradient runs from transparent at the dimen_4 offset to color at the dimen_16 offset.
    // With the default clamp tiling, the area above the start stays transparent and everything
    // below the end is solid color.
    TuiTypeLightH6(
        title = title,
        modifier = modifier.background(
            brush = Brush.verticalGradient(
                colors = listOf(Color.Transparent, color),
                startY = dimensionResource(id = R.dimen.dimen_4).toFloat(),
                endY = dimensionResource(id = R.dimen.dimen_16).toFloat(),
            )
        ),
        uppercase = uppercase,
        textAlign = textAlign,
        maxLines = maxLines
    )
}

/**
 * Body-two text forced to bold. The explicit fontWeight overrides the body2 weight, so callers
 * cannot choose a different weight.
 */
@Composable
internal fun TuiTypeLink(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    title: String,
    color: Color = TuiThemeAccessors.colors.linkText,
) {
    MaterialText(
        text = if (uppercase) title.uppercase(Locale.ROOT) else title,
        modifier = modifier,
        color = color,
        fontWeight = FontWeight.Bold,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = TuiThemeAccessors.typography.body2,
    )
}

/**
 * subtitle1 text in accentText, aligned by the style unless textAlign is given.
 */
@Composable
internal fun TuiTypeSubTitle(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    title: String,
    color: Color = TuiThemeAccessors.colors.accentText,
) {
    MaterialText(
        text = if (uppercase) title.uppercase(Locale.ROOT) else title,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = TuiThemeAccessors.typography.subtitle1
    )
}

/**
 * subtitle1 copied with SemiBold weight, centred by default and coloured with bodyText rather than
 * the plain subtitle's accentText.
 */
@Composable
internal fun TuiTypeSubTitleBold(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    textAlign: TextAlign? = TextAlign.Center,
    maxLines: Int = Int.MAX_VALUE,
    title: String,
    color: Color = TuiThemeAccessors.colors.bodyText,
) {
    MaterialText(
        text = if (uppercase) title.uppercase(Locale.ROOT) else title,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = TuiThemeAccessors.typography.subtitle1.copy(fontWeight = FontWeight.SemiBold)
    )
}
