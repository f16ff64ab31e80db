/*
 * Composes a BaseComposeFragment's content inside TuiTheme, so it always renders with the theme
 * applied.
 */
package com.valraren.tda.landetec.base.fragments

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.theme.TuiTheme

internal class FragmentThemeWrapper(
    private val fragment: BaseComposeFragment
) {

    @Composable
    operator fun invoke() {
        TuiTheme {
            fragment.getContent()()
        }
    }
}
