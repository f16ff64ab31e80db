/*
 * Wraps the sample configuration item in a Surface with a white background. Its content comes from
 * ExcursionConfigurationSingletons.configItemLambda, which builds and calls
 * ConfigItemPreviewLambda.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.foundation.background
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class SurfacePreviewLambda {
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier
                .background(Color.White),
            content = ExcursionConfigurationSingletons.configItemLambda
        )
    }
}
