package com.valraren.tda.components.search.merchandising.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.R
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH4

/**
 * Composables for the holiday search merchandising screen
 */
object MerchandisingScreenComposables {

    /*
     * Title of the merchandising panel
     */
    val titleLambda: (@Composable () -> Unit) = {
        tuiTypeLightH4(
            modifier = Modifier.padding(start = TuiThemeAccessors.dimensions.startPadding),
            text = ResourceHolder.getStringProvider().getString(R.string.search_merch_panel_title),
        )
    }
}
