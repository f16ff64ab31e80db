/*
 * Composable lambda value that only calls SecondaryCtaDisabledPreview, passing no arguments.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.buttons.SecondaryCtaDisabledPreview

val ButtonsSampleContent: @Composable () -> Unit = {
    SecondaryCtaDisabledPreview()
}
