/*
 * Lets a lazy list render stored composables by index; the item count must not exceed list.size.
 */
package com.valraren.tda.ui.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ItemsComposableLambda(val list: List<@Composable () -> Unit>)
{
    val invoke: @Composable LazyItemScope.(index: Int) -> Unit =
        { index ->
            list[index].invoke()
        }

}
