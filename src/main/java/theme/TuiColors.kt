/*
 * Each role defaults to a TuiPalette entry, and many roles share one entry, so editing a palette
 * value recolours every role that defaults to it, while a variant built with named arguments or
 * copy() replaces only the roles it names. Being a data class, two instances with the same role
 * values are equal; @Immutable lets Compose rely on an instance never changing after it is built,
 * so a new set of colours needs a new instance. Roles with near-identical names and the same
 * default, such as text, textColor, textDefault and textPrimary, are still separate values that a
 * variant can set apart.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The Compose colour roles of the design system. Every role has its value from the brand palette
 * below, so a screen only names the role it draws; a theme variant passes other values.
 */
@Immutable
data class TuiColors(
    val accent: Color = TuiPalette.Blue,
    val accentText: Color = TuiPalette.Blue,
    val action: Color = TuiPalette.White,
    val actionColor: Color = TuiPalette.Blue,
    val actionText: Color = TuiPalette.Blue,
    val activeText: Color = TuiPalette.Blue,
    val activeTrack: Color = TuiPalette.Blue,
    val background: Color = TuiPalette.White,
    val backgroundColor: Color = TuiPalette.White,
    val badgeBackground: Color = TuiPalette.Blue,
    val badgeText: Color = TuiPalette.White,
    val bannerBackground: Color = TuiPalette.PaleBlue,
    val bannerText: Color = TuiPalette.Navy,
    val blueCardBackground: Color = TuiPalette.PaleBlue,
    val blueCardText: Color = TuiPalette.Navy,
    val bodyColor: Color = TuiPalette.Navy,
    val bodyText: Color = TuiPalette.Navy,
    val bodyTextColor: Color = TuiPalette.Navy,
    val border: Color = TuiPalette.LightGrey,
    val brand: Color = TuiPalette.Navy,
    val brushEnd: Color = TuiPalette.Blue,
    val bulletColor: Color = TuiPalette.Blue,
    val buttonBackground: Color = TuiPalette.Navy,
    val buttonContainer: Color = TuiPalette.Navy,
    val buttonText: Color = TuiPalette.White,
    val buttonTextColor: Color = TuiPalette.Blue,
    val cardBackground: Color = TuiPalette.White,
    val cardContent: Color = TuiPalette.Navy,
    val cardCta: Color = TuiPalette.Blue,
    val cardDescription: Color = TuiPalette.DarkGrey,
    val cardStroke: Color = TuiPalette.LightGrey,
    val cardTitle: Color = TuiPalette.Navy,
    val closeButtonBackground: Color = TuiPalette.White,
    val contentColor: Color = TuiPalette.Navy,
    val counterBackground: Color = TuiPalette.PaleBlue,
    val counterBadge: Color = TuiPalette.Blue,
    val counterIcon: Color = TuiPalette.Blue,
    val counterText: Color = TuiPalette.Navy,
    val ctaText: Color = TuiPalette.Blue,
    val descriptionText: Color = TuiPalette.DarkGrey,
    val dialogBackground: Color = TuiPalette.White,
    val dialogText: Color = TuiPalette.Navy,
    val disabled: Color = TuiPalette.Grey,
    val divider: Color = TuiPalette.LightGrey,
    val error: Color = TuiPalette.Red,
    val fieldTitle: Color = TuiPalette.Navy,
    val gradientEnd: Color = TuiPalette.Blue,
    val grey25: Color = TuiPalette.LightGrey,
    val headerText: Color = TuiPalette.Navy,
    val headingText: Color = TuiPalette.Navy,
    val hintActiveText: Color = TuiPalette.Blue,
    val hintText: Color = TuiPalette.Grey,
    val hyperlink: Color = TuiPalette.Blue,
    val icon: Color = TuiPalette.DarkGrey,
    val iconPrimary: Color = TuiPalette.Blue,
    val iconSecondary: Color = TuiPalette.DarkGrey,
    val iconTint: Color = TuiPalette.Blue,
    val imageBackground: Color = TuiPalette.LightGrey,
    val inactiveText: Color = TuiPalette.Grey,
    val inactiveTrack: Color = TuiPalette.Grey,
    val infoBackground: Color = TuiPalette.PaleBlue,
    val infoText: Color = TuiPalette.Navy,
    val ink: Color = TuiPalette.Navy,
    val inputBackground: Color = TuiPalette.White,
    val labelText: Color = TuiPalette.DarkGrey,
    val link: Color = TuiPalette.Blue,
    val linkColor: Color = TuiPalette.Blue,
    val linkText: Color = TuiPalette.Blue,
    val linkTextColor: Color = TuiPalette.Blue,
    val menuBackground: Color = TuiPalette.White,
    val menuItemText: Color = TuiPalette.Navy,
    val navigationBackground: Color = TuiPalette.White,
    val navigationContent: Color = TuiPalette.Navy,
    val navigationSelected: Color = TuiPalette.Blue,
    val navigationUnselected: Color = TuiPalette.Grey,
    val onBackground: Color = TuiPalette.Navy,
    val onBackgroundLight: Color = TuiPalette.DarkGrey,
    val onBannerBackground: Color = TuiPalette.White,
    val onError: Color = TuiPalette.White,
    val onPrimary: Color = TuiPalette.White,
    val onSecondary: Color = TuiPalette.White,
    val onSurface: Color = TuiPalette.Navy,
    val outline: Color = TuiPalette.LightGrey,
    val overlay: Color = TuiPalette.Scrim,
    val overlay_50: Color = TuiPalette.Scrim,
    val placeholderBackground: Color = TuiPalette.PaleGrey,
    val primary: Color = TuiPalette.Navy,
    val primaryButtonBackground: Color = TuiPalette.Navy,
    val primaryButtonContent: Color = TuiPalette.White,
    val primaryButtonDisabledBackground: Color = TuiPalette.Grey,
    val primaryText: Color = TuiPalette.Navy,
    val primaryVariant: Color = TuiPalette.DeepNavy,
    val ratingBackground: Color = TuiPalette.Green,
    val reviewsText: Color = TuiPalette.DarkGrey,
    val screenBackground: Color = TuiPalette.White,
    val secondary: Color = TuiPalette.Blue,
    val secondaryBackground: Color = TuiPalette.PaleBlue,
    val secondaryButtonBackground: Color = TuiPalette.PaleBlue,
    val secondaryButtonBorder: Color = TuiPalette.Blue,
    val secondaryButtonDisabledBorder: Color = TuiPalette.Grey,
    val secondaryText: Color = TuiPalette.DarkGrey,
    val secondaryVariant: Color = TuiPalette.Blue,
    val subtitle: Color = TuiPalette.DarkGrey,
    val surface: Color = TuiPalette.White,
    val surfaceBackground: Color = TuiPalette.White,
    val tabBackground: Color = TuiPalette.White,
    val tabSelected: Color = TuiPalette.Blue,
    val tabUnselected: Color = TuiPalette.Grey,
    val text: Color = TuiPalette.Navy,
    val textColor: Color = TuiPalette.Navy,
    val textDefault: Color = TuiPalette.Navy,
    val textPrimary: Color = TuiPalette.Navy,
    val textPrimaryVariant: Color = TuiPalette.DeepNavy,
    val textSecondary: Color = TuiPalette.DarkGrey,
    val thumb: Color = TuiPalette.White,
    val titleColor: Color = TuiPalette.Navy,
    val titleText: Color = TuiPalette.Navy,
    val transparent: Color = Color.Transparent,
    val tuiBlue25: Color = TuiPalette.PaleBlue,
    val valueTextColor: Color = TuiPalette.DarkGrey
)

/**
 * The brand palette the colour roles draw from.
 */
object TuiPalette {
    // Values are 0xAARRGGBB, where the top byte is alpha, so FF makes these colours fully opaque.
    // Navy is the default of most text and heading roles and of primary; selectionBackgroundColor
    // draws a selected row in primary at 0.1 alpha, so on the default colours that tint is Navy.
    val Navy = Color(0xFF092A5E)
    // Default only of primaryVariant and textPrimaryVariant.
    val DeepNavy = Color(0xFF061C40)
    // Default of the accent, link, active and tab-selected roles, and of buttonTextColor, which
    // differs from buttonText (White).
    val Blue = Color(0xFF1B6FB5)
    val LightBlue = Color(0xFF70CBF4)
    // Light fill behind banners, info boxes, counters and secondary buttons; tuiBlue25 also
    // defaults to it.
    val PaleBlue = Color(0xFFE8F4FB)
    // Only error defaults to Red; onError (White) is the colour drawn over it.
    val Red = Color(0xFFD40E14)
    // Only ratingBackground defaults to Green.
    val Green = Color(0xFF1F8A3D)
    // Default of backgrounds, surfaces and cards, and of the on-colours drawn over primary,
    // secondary and error.
    val White = Color(0xFFFFFFFF)
    val Black = Color(0xFF000000)
    // Secondary text: descriptions, subtitles, labels and secondary icons.
    val DarkGrey = Color(0xFF5C5C5C)
    // Disabled, hint, inactive and unselected states.
    val Grey = Color(0xFF9E9E9E)
    // Borders, dividers, outlines and card strokes; grey25 and imageBackground also default to it.
    val LightGrey = Color(0xFFDADADA)
    // Only placeholderBackground defaults to PaleGrey.
    val PaleGrey = Color(0xFFF3F3F3)
    // Alpha 0x80 is 128 of 255, so this is black at about half opacity, drawn over content as
    // overlay and overlay_50.
    val Scrim = Color(0x80000000)
}
