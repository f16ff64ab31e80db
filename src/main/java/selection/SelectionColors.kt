package selection

import androidx.compose.ui.graphics.Color
import theme.TuiColors

/**
 * Colours of a selectable filter row (checkbox and radio items). A selected row gets a light
 * tint of the theme's primary colour; an unselected one keeps the plain surface colour.
 */
fun selectionBackgroundColor(colors: TuiColors, selected: Boolean): Color =
    if (selected) colors.primary.copy(alpha = SELECTED_TINT_ALPHA) else colors.surface

/**
 * Text colour of a selectable row: primary while selected, the normal text colour otherwise.
 */
fun selectionTextColor(colors: TuiColors, selected: Boolean): Color =
    if (selected) colors.primary else colors.textPrimary

/**
 * Content (label) colour of a selectable row; the same rule as [selectionTextColor].
 */
fun selectionContentColor(colors: TuiColors, selected: Boolean): Color =
    selectionTextColor(colors, selected)

private const val SELECTED_TINT_ALPHA = 0.1f
