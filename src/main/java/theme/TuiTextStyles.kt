/*
 * Every style here uses one sans-serif family and is built through style(), which turns integer
 * sizes into sp, or is taken from such a style. Most named roles reuse a slot's instance or copy
 * one with an underline, so changing a slot such as body2 also changes description, link and
 * bannerMessage. The getter functions return the same instances as the properties.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * The text styles of the design system. Colours are left unspecified so the theme or the caller
 * sets them; the Material slots (h1..caption) also feed the theme's Typography.
 */
object TuiTextStyles {
    val fontFamily: FontFamily = FontFamily.SansSerif

    /**
     * Sizes in sp follow the user's font-size setting; for example style(17, FontWeight.Bold, 24)
     * gives 17sp bold text on 24sp lines.
     */
    private fun style(size: Int, weight: FontWeight = FontWeight.Normal, lineHeight: Int = size + 6) =
        TextStyle(
            fontFamily = fontFamily,
            fontWeight = weight,
            fontSize = size.sp,
            lineHeight = lineHeight.sp,
        )

    // Material typography slots
    val h1: TextStyle = style(40, FontWeight.Bold, 48)
    val h2: TextStyle = style(32, FontWeight.Normal, 40)
    val h3: TextStyle = style(32, FontWeight.Bold, 40)
    val h4: TextStyle = style(24, FontWeight.Bold, 30)
    val h5: TextStyle = style(20, FontWeight.Bold, 26)
    val h6: TextStyle = style(20, FontWeight.Normal, 26)
    val body1: TextStyle = style(17, FontWeight.Normal, 24)
    val body2: TextStyle = style(15, FontWeight.Normal, 21)
    val button: TextStyle = style(17, FontWeight.Bold, 22)
    val caption: TextStyle = style(13, FontWeight.Normal, 18)

    fun h1() = h1
    fun h2() = h2
    fun h3() = h3
    fun h4() = h4
    fun h5() = h5
    fun h6() = h6
    fun body1() = body1
    fun body2() = body2
    fun button() = button
    fun caption() = caption
    /**
     * A function reads the property when called, after the object has finished initialising, so
     * naming cta and tabText, declared further down, works here; textCta() returns the same
     * instance as button.
     */
    fun textCta() = cta
    fun textTabs() = tabText

    // Named roles
    val title: TextStyle = h5
    /**
     * Each alias holds the very instance of a style declared above it: object properties
     * initialise top to bottom, and one placed above its source would read null.
     */
    val titleStyle: TextStyle = h5
    val header: TextStyle = h4
    val heading: TextStyle = h5
    val sectionTitle: TextStyle = h6
    val sectionTextStyle: TextStyle = style(17, FontWeight.Bold, 24)
    val body: TextStyle = body1
    val description: TextStyle = body2
    val descriptionStyle: TextStyle = body2
    val detailTextStyle: TextStyle = body2
    val dialogBody: TextStyle = body1
    val label: TextStyle = style(15, FontWeight.Bold, 20)
    val fieldTitle: TextStyle = style(15, FontWeight.Bold, 20)
    val itemLabel: TextStyle = body1
    val menuItem: TextStyle = body1
    val selectedOptionStyle: TextStyle = style(17, FontWeight.Bold, 24)
    val errorText: TextStyle = caption
    val cta: TextStyle = button
    val ctaText: TextStyle = button
    val action: TextStyle = button
    val tabText: TextStyle = style(15, FontWeight.Bold, 20)
    /**
     * copy keeps body2's font, size, weight and line height and only adds the underline.
     */
    val link: TextStyle = body2.copy(textDecoration = TextDecoration.Underline)
    val linkLabel: TextStyle = label.copy(textDecoration = TextDecoration.Underline)
    val hyperlink: TextStyle = body1.copy(textDecoration = TextDecoration.Underline)
    val bannerTitle: TextStyle = style(17, FontWeight.Bold, 22)
    val bannerMessage: TextStyle = body2
    val bannerCta: TextStyle = style(15, FontWeight.Bold, 20)
}
