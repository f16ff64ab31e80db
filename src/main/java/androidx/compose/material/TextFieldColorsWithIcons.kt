package androidx.compose.material

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Extension of [TextFieldColors] that provide colors to be used with leading/trailing icons
 */
@ExperimentalMaterialApi
interface TextFieldColorsWithIcons : TextFieldColors {
    /**
     * Represents the leading icon color for this text field, depending on [enabled] and [isError].
     *
     * @param enabled whether the text field is enabled
     * @param isError whether the text field is in error state
     * @param interactionSource the [InteractionSource] for this text field
     * @return [State] containing the leading icon color for the provided states
     */
    @Composable
    override fun leadingIconColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource):
        State<Color> = leadingIconColor(enabled, isError)

    /**
     * Represents the trailing icon color for this text field, depending on [enabled] and [isError].
     *
     * @param enabled whether the text field is enabled
     * @param isError whether the text field is in error state
     * @param interactionSource the [InteractionSource] for this text field
     * @return [State] containing the trailing icon color for the provided states
     */
    @Composable
    override fun trailingIconColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource):
        State<Color> = trailingIconColor(enabled, isError)
}
