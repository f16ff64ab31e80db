/*
 * Draws text in the theme's styles through one private renderer, TuiStyledText, which each tuiType
 * function except tuiTypeLightH6WithBrush, and also typeLightH5, calls with its own style and
 * default colour. Before that call, each function folds its alias parameters into single values:
 * firstText for the text, firstColor for the colour, and alignment taking priority over textAlign.
 * The renderer then picks the colour, adds width and background, and applies uppercase. A
 * non-empty clickableLinks sends the text to TextWithCustomLinks with a copied style; otherwise a
 * plain Text draws it. The last three functions only pass their aliases on to TextLabelWithShake,
 * TextWithHint and TextWithLabelAndHint.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.valraren.tda.ui.text.ClickableLinks
import com.valraren.tda.ui.text.TextWithCustomLinks
import com.valraren.tda.ui.theme.TuiThemeAccessors
import java.util.Locale
import theme.TuiTextStyles

/*
 * The design system's text styles as composables. Screens name the text as text, label, string,
 * content or textContent and the colour as color or textColor; each takes the first one given.
 * The second positional argument is `uppercase`. highContrast draws on a dark background (white
 * text) when no colour is given.
 */

@Composable
private fun TuiStyledText(
    style: TextStyle,
    defaultColor: Color,
    modifier: Modifier,
    uppercase: Boolean,
    value: String,
    color: Color,
    textAlign: TextAlign?,
    maxLines: Int,
    fontWeight: FontWeight?,
    highContrast: Boolean,
    softWrap: Boolean,
    overflow: TextOverflow,
    clickableLinks: List<ClickableLinks>,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) {
    // Colour priority is: a colour the caller gave, then white for highContrast, then the style's
    // default. The default is the disabled colour when enabled is false, so highContrast also wins
    // over the disabled look.
    val resolvedColor = when {
        // color is already firstColor(color, textColor), so setting either name on the public
        // functions lands here.
        color != Color.Unspecified -> color
        // Example: tuiTypeBodyOne(text = "x", highContrast = true, enabled = false) draws white,
        // not the disabled colour, because the second branch matches before the default.
        highContrast -> Color.White
        else -> defaultColor
    }
    // The extra modifiers are appended after the caller's own, so padding set by the caller sits
    // outside the background added below.
    var boxModifier = modifier
    // Text aligns within its own width, so a centred or end-aligned single line only moves when
    // the text has a wider box such as this one.
    if (fullWidth) boxModifier = boxModifier.fillMaxWidth()
    // An Unspecified containerColor adds no background modifier at all, which keeps the text's
    // backdrop whatever is behind it.
    if (containerColor != Color.Unspecified) boxModifier = boxModifier.background(containerColor)
    // Locale.ROOT makes the uppercasing the same on every device, whatever the user's language
    // settings are.
    val shown = if (uppercase) value.uppercase(Locale.ROOT) else value
    // An empty list is the default, so only callers that pass links leave the plain Text path.
    if (clickableLinks.isNotEmpty()) {
        // TextWithCustomLinks takes one style here, so the resolved colour, alignment and weight
        // are copied into it. A null alignment or weight keeps the style's own value, which is the
        // same fallback the plain path gets.
        TextWithCustomLinks(
            modifier = boxModifier,
            style = style.copy(
                color = resolvedColor,
                textAlign = textAlign ?: style.textAlign,
                fontWeight = fontWeight ?: style.fontWeight,
            ),
            text = shown,
            actions = clickableLinks,
            maxLines = maxLines,
            softWrap = softWrap,
            overflow = overflow,
        )
    } else {
        // Text takes colour, alignment and weight as separate arguments next to style. A null
        // textAlign or fontWeight leaves the style's value in place.
        Text(
            text = shown,
            modifier = boxModifier,
            color = resolvedColor,
            textAlign = textAlign,
            maxLines = maxLines,
            fontWeight = fontWeight,
            softWrap = softWrap,
            overflow = overflow,
            style = style,
        )
    }
}

/**
 * Returns the first argument that is not null, not the first that is non-empty, and returns ""
 * when all are null. Example: firstText(null, "Name") gives "Name", but firstText("", "Name")
 * gives "" and draws an empty line.
 */
private fun firstText(vararg values: String?): String = values.firstOrNull { it != null }.orEmpty()

/**
 * Returns color unless it is Unspecified, else the second name. When both are Unspecified the
 * result stays Unspecified, which TuiStyledText reads as no colour given.
 */
private fun firstColor(color: Color, otherName: Color): Color =
    if (color != Color.Unspecified) color else otherName

/**
 * Body text in typography.body1, coloured bodyText, or the disabled colour when enabled is false.
 * A colour the caller gives, or highContrast, still wins over both. Alignment defaults to the
 * style's own value because both textAlign and alignment start as null.
 */
@Composable
fun tuiTypeBodyOne(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.body1,
    defaultColor = if (enabled) TuiThemeAccessors.colors.bodyText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Same body1 style as tuiTypeBodyOne, but coloured labelText and centred by default. alignment is
 * checked first, so alignment = TextAlign.Start starts the text even though textAlign keeps its
 * Center default. Passing textAlign = null with no alignment falls back to the style's alignment.
 */
@Composable
fun tuiTypeBodyOneLabel(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = TextAlign.Center,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.body1,
    defaultColor = if (enabled) TuiThemeAccessors.colors.labelText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Body text in typography.body2 with the same colour rule as tuiTypeBodyOne, bodyText or disabled,
 * and no default alignment.
 */
@Composable
fun tuiTypeBodyTwo(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.body2,
    defaultColor = if (enabled) TuiThemeAccessors.colors.bodyText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Badge text in typography.caption, coloured primaryText and centred by default. The centring only
 * shows across a box wider than the text, such as with fullWidth = true or a sized modifier.
 */
@Composable
fun tuiTypeBadgeText(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = TextAlign.Center,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.caption,
    defaultColor = if (enabled) TuiThemeAccessors.colors.primaryText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Button label in typography.button, coloured buttonText and centred by default. uppercase stays
 * off unless the caller passes true, which then uppercases with Locale.ROOT.
 */
@Composable
fun tuiTypeButton(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = TextAlign.Center,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.button,
    defaultColor = if (enabled) TuiThemeAccessors.colors.buttonText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Takes its style from TuiTextStyles.ctaText instead of the theme's typography, while its colour,
 * primaryText, still comes from TuiThemeAccessors. It shares that colour with tuiTypeBadgeText but
 * not the centring.
 */
@Composable
fun tuiTypeCtaText(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiTextStyles.ctaText,
    defaultColor = if (enabled) TuiThemeAccessors.colors.primaryText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Headline in typography.h1, coloured labelText. The h2 to h5 functions below also use labelText;
 * only the style entry differs between them.
 */
@Composable
fun tuiTypeLightH1(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.h1,
    defaultColor = if (enabled) TuiThemeAccessors.colors.labelText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Uses typography.h2 in labelText. Apart from that style entry, its parameters and defaults match
 * tuiTypeLightH1, so changing the heading level changes only the size and weight the theme
 * defines.
 */
@Composable
fun tuiTypeLightH2(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.h2,
    defaultColor = if (enabled) TuiThemeAccessors.colors.labelText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Uses typography.h3 in labelText, with the same alias folding and alignment priority as the other
 * headings.
 */
@Composable
fun tuiTypeLightH3(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.h3,
    defaultColor = if (enabled) TuiThemeAccessors.colors.labelText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Uses typography.h4 in labelText. As with every style here, a non-empty clickableLinks draws it
 * through TextWithCustomLinks with h4 copied and recoloured.
 */
@Composable
fun tuiTypeLightH4(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.h4,
    defaultColor = if (enabled) TuiThemeAccessors.colors.labelText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Uses typography.h5 in labelText; typeLightH5 below passes exactly the same values.
 */
@Composable
fun tuiTypeLightH5(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.h5,
    defaultColor = if (enabled) TuiThemeAccessors.colors.labelText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Passes the same style, colour and arguments as tuiTypeLightH5, so both names draw identical
 * text.
 */
@Composable
fun typeLightH5(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.h5,
    defaultColor = if (enabled) TuiThemeAccessors.colors.labelText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Uses typography.h6, but coloured bodyText instead of the labelText the other headings use.
 * tuiTypeLightH6WithBrush draws through this function, so it inherits that colour.
 */
@Composable
fun tuiTypeLightH6(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.h6,
    defaultColor = if (enabled) TuiThemeAccessors.colors.bodyText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Link text in typography.body2, coloured linkText and Bold by default. Its clickable parts come
 * only from clickableLinks or the caller's modifier; with an empty list it is drawn as plain Text.
 * Passing fontWeight = null drops the Bold and keeps body2's own weight.
 */
@Composable
fun tuiTypeLink(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = FontWeight.Bold,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.body2,
    defaultColor = if (enabled) TuiThemeAccessors.colors.linkText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Subtitle in typography.subtitle1, coloured accentText. tuiTypeSubTitleBold uses the same style
 * but with bodyText, SemiBold and centring.
 */
@Composable
fun tuiTypeSubTitle(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.subtitle1,
    defaultColor = if (enabled) TuiThemeAccessors.colors.accentText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Uses subtitle1 with SemiBold and Center as defaults, coloured bodyText. Both are only defaults:
 * fontWeight = null gives subtitle1's own weight, and alignment or textAlign can replace the
 * centring.
 */
@Composable
fun tuiTypeSubTitleBold(
    modifier: Modifier = Modifier,
    uppercase: Boolean = false,
    text: String? = null,
    label: String? = null,
    string: String? = null,
    content: String? = null,
    textContent: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = TextAlign.Center,
    alignment: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = FontWeight.SemiBold,
    highContrast: Boolean = false,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    clickableLinks: List<ClickableLinks> = emptyList(),
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    containerColor: Color = Color.Unspecified,
) = TuiStyledText(
    style = TuiThemeAccessors.typography.subtitle1,
    defaultColor = if (enabled) TuiThemeAccessors.colors.bodyText else TuiThemeAccessors.colors.disabled,
    modifier = modifier,
    uppercase = uppercase,
    value = firstText(text, label, string, content, textContent),
    color = firstColor(color, textColor),
    textAlign = alignment ?: textAlign,
    maxLines = maxLines,
    fontWeight = fontWeight,
    highContrast = highContrast,
    softWrap = softWrap,
    overflow = overflow,
    clickableLinks = clickableLinks,
    fullWidth = fullWidth,
    containerColor = containerColor,
)

/**
 * Centred h6 text over a vertical gradient that runs from transparent at the top to color at the
 * bottom. color, which defaults to the theme's brushEnd, tints only the gradient; the text keeps
 * tuiTypeLightH6's bodyText. The gradient is added after the caller's modifier, so the caller's
 * padding stays outside it. Only text and label are accepted, and text wins when both are
 * non-null.
 */
@Composable
fun tuiTypeLightH6WithBrush(
    modifier: Modifier = Modifier,
    text: String? = null,
    label: String? = null,
    color: Color = TuiThemeAccessors.colors.brushEnd,
) = tuiTypeLightH6(
    modifier = modifier.background(brush = Brush.verticalGradient(listOf(Color.Transparent, color))),
    text = firstText(text, label),
    textAlign = TextAlign.Center,
)

/**
 * A form label that shakes and turns to the error colour while [isErrorVisible] is true (also
 * named paramCheckError; the label also as paramLabel).
 */
@Composable
fun textLabelWithShake(
    isErrorVisible: Boolean = false,
    label: String = "",
    paramCheckError: Boolean = isErrorVisible,
    paramLabel: String = label,
) = TextLabelWithShake(isValidState = paramCheckError, value = paramLabel)

/**
 * The value, or the hint in the hint colour while the value is empty (the hint is also named
 * hintText; the value also text or error).
 */
@Composable
fun textWithHint(
    value: String? = null,
    hint: String? = null,
    text: String? = null,
    hintText: String? = null,
    error: String? = null,
) = TextWithHint(value = firstText(value, text, error), hint = firstText(hint, hintText))

/**
 * A label above a value-with-hint, on the form's white background.
 */
@Composable
fun textWithLabelAndHint(
    labelLambda: @Composable () -> Unit = {},
    hintLambda: @Composable () -> Unit = {},
    tuiLabelColumnComposable: @Composable () -> Unit = labelLambda,
    tuiHintColumnComposable: @Composable () -> Unit = hintLambda,
) = TextWithLabelAndHint(label = tuiLabelColumnComposable, textWithHint = tuiHintColumnComposable)
