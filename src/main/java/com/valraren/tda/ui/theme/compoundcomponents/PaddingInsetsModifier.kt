package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.a

/** Pads the modifier by the window insets, applied on every side. */
class PaddingInsetsModifier {
    /**
     * One flag is passed for all four sides, so changing it affects every side together.
     */
    private val allSides = true

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // This must run inside composition because it reads LocalWindowInsets.current.
        val insets = LocalWindowInsets.current.d()
        return modifier.padding(
            paddingValues = a(
                insets,
                allSides,
                allSides,
                allSides,
                allSides,
            ),
        )
    }
}
