/*
 * Holds a composable lambda that stacks two PlusMinusCounter instances, starting at 1 and 0, in a
 * white, top-aligned Column. Each one gets a click callback that ignores the Int it receives.
 */
package com.valraren.tda.ui.counter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal object PlusMinusCounterComposables {

    val contentLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(
                    color = Color.White
                ),
            verticalArrangement = Arrangement.Top
        ) {
            PlusMinusCounter(initialCount = 1, onClick = IgnoreIntFirst)
            PlusMinusCounter(initialCount = 0, onClick = IgnoreIntSecond)
        }
    }

}
