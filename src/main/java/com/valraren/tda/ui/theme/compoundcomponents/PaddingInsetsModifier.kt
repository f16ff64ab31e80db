/*
 * Wraps a modifier in padding taken from the system bar insets, so content stays clear of those
 * bars. Invoking it needs composition, because it reads LocalWindowInsets and remembers the
 * padding values.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/** Pads the modifier by the window insets, applied on every side. */
class PaddingInsetsModifier {
    private val allSides = true

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Only the system bar insets are applied here.
        val insets = LocalWindowInsets.current.systemBars
        return modifier.padding(
            paddingValues = rememberInsetsPaddingValues(
                insets,
                allSides,
                allSides,
                allSides,
                allSides,
            ),
        )
    }
}
