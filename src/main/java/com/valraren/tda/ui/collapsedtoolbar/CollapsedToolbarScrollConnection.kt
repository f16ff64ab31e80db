/*
 * Couples a lazy list's nested scrolling to a collapsing toolbar. onPreScroll refreshes whether
 * the list sits at its top, moves toolbarState.scrollOffset by the drag and reports that change as
 * consumed, so the list receives only the rest. After a fling, leftover positive y velocity runs a
 * decay in scope that keeps lowering scrollOffset and cancels itself once it reaches zero.
 */
package com.valraren.tda.ui.collapsedtoolbar

import androidx.compose.animation.core.FloatExponentialDecaySpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CollapsedToolbarScrollConnection(
    private val toolbarState: ToolbarState,
    private val listState: LazyListState,
    private val scope: CoroutineScope
) : NestedScrollConnection {

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity {
        // Only positive leftover y velocity starts the decay; any other fling passes through
        // untouched.
        if (available.y > 0) {
            scope.launch {
                animateDecay(
                    initialValue = toolbarState.height + toolbarState.offset,
                    initialVelocity = available.y,
                    animationSpec = FloatExponentialDecaySpec()
                ) { value, _ ->
                    toolbarState.updateAtTop(listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0)
                    // Each frame moves scrollOffset by the decay's step: a value of 112 against a
                    // current height plus offset of 100 lowers scrollOffset by 12.
                    toolbarState.scrollOffset =
                        (toolbarState.scrollOffset - (value - (toolbarState.height + toolbarState.offset)))
                    // Stop the decay once the toolbar is fully expanded
                    if (toolbarState.scrollOffset == 0F) this@launch.cancel()
                }
            }
        }
        // super reports no velocity consumed, and the launched decay keeps running after this
        // returns.
        return super.onPostFling(consumed, available)
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        toolbarState.updateAtTop(listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0)
        val previousOffset = toolbarState.scrollOffset
        toolbarState.scrollOffset = (toolbarState.scrollOffset - available.y)
        // Reports the change in scrollOffset as the consumed y.
        return Offset(x = 0f, y = previousOffset - toolbarState.scrollOffset)
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return super.onPostScroll(consumed, available, source)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return super.onPreFling(available)
    }
}
