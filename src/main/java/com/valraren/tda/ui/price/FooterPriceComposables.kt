/*
 * Holds a composable lambda that stacks two FooterPrice calls from the top, one given a filled
 * text and price and the other nulls for both, each with a click action that does nothing.
 */
package com.valraren.tda.ui.price

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

object FooterPriceComposables {
    val footerPriceContent = @Composable {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            FooterPrice(
                bottomPriceModel = BottomPriceModel(
                    textAndValue = Pair("total price", "£1234"),
                    ctaTitle = "continue"
                ),
                onClick = NoOpAction
            )

            // Covers the case where both halves of textAndValue are null.
            FooterPrice(
                bottomPriceModel = BottomPriceModel(
                    textAndValue = Pair(null, null),
                    ctaTitle = "continue"
                ),
                onClick = ReturnUnitAction
            )
        }
    }
}
