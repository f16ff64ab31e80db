/*
 * Holds shared composable pieces for an excursion summary list: two lazy-item divider lambdas that
 * differ in vertical spacing, and a themed text lambda.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.resourceTestTag

internal object ExcursionSummaryComposables {

    val dividerWithTopPadding: @Composable LazyItemScope.() -> Unit = {
        TuiDivider(
            modifier = Modifier.padding(
                top = 24.dp
            )
        )
    }

    /**
     * Pads the divider 16 dp above and below; no horizontal padding is applied.
     */
    val dividerWithHorizontalPadding: @Composable LazyItemScope.() -> Unit = {
        TuiDivider(
            modifier = Modifier.padding(
                top = 16.dp,
                bottom = 16.dp
            )
        )
    }

    /**
     * Takes the text, a resource id used as the test tag, and a color resource id, and renders
     * with the theme's body1 style.
     */
    val summaryTextLambda = @Composable { text: String, resourceRef: Int, resourceColor: Int ->
        Text(
            text = text,
            modifier = Modifier.resourceTestTag(resourceRef),
            color = colorResource(id = resourceColor),
            style = TuiThemeAccessors.typography.body1
        )
    }

}
