/*
 * Top-level composable lambda delegating to ContactModelPreview from the landetec view holders.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.landetec.ui.viewholders.compose.ContactModelPreview

val LandetecViewHolderPreviewContent: @Composable () -> Unit = {
    ContactModelPreview()
}
