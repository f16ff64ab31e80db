package filters

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.TuiColors

/**
 * Determines the background color based on the selection state.
 *
 * @param isSelected `true` if the item is selected, `false` otherwise.
 * @return The selected background color (`tuiBlue25`) if `isSelected` is true;
 * otherwise, the unselected background color (`transparent`).
 */
@Composable
public fun TuiColors.changeBackgroundColorOnSelection(isSelected: Boolean): Color {
    return if (isSelected) tuiBlue25 else transparent
}

/**
 * Gets the text color based on the selected state.
 *
 * @param isSelected `true` if the item is selected, `false` otherwise.
 * @return The text color to apply (textSecondary for selected, textPrimaryVariant for unselected).
 */
@Composable
public fun TuiColors.changeTextColorOnSelection(isSelected: Boolean): Color {
    // Pass the same isSelected value as to the background helper, so the text and background
    // colours stay paired.
    return if (isSelected) textSecondary else textPrimaryVariant
}
