/*
 * Holds one reusable spacer lambda for a lazy list item. Its height is read from
 * ThemeAccessors.dimensions.spacingExtraLarge whenever it composes.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.ui.theme.ThemeAccessors

internal object ComposableSingletonsTransferInfoScreen {
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(ThemeAccessors.dimensions.spacingExtraLarge)
        )
    }
}
