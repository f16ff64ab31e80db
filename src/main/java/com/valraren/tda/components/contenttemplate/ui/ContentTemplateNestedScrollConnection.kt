/*
 * Links a collapsing toolbar to a lazy list through Compose nested scrolling. After a fling, any
 * leftover positive vertical velocity feeds a decay animation, launched in the given scope, which
 * moves the toolbar's scroll offset and refreshes its at-top flag from the list position.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.animation.core.FloatExponentialDecaySpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import com.valraren.tda.ui.collapsedtoolbar.ToolbarState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ContentTemplateNestedScrollConnection(
  private val toolbarInfo: ToolbarState,
  private val listState: LazyListState,
  private val coroutine: CoroutineScope
) : NestedScrollConnection {

  override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
    throw NullPointerException()
  }
  override suspend fun onPreFling(available: Velocity): Velocity {
    return super.onPreFling(available)
  }
  override fun onPostScroll(
    consumed: Offset,
    available: Offset,
    source: NestedScrollSource
  ): Offset {
    return super.onPostScroll(consumed, available, source)
  }

  override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
    // Only leftover positive y velocity starts the toolbar animation. Zero or negative leftovers
    // leave the toolbar alone.
    if (available.y > 0f) {
      coroutine.launch {
        // Let the toolbar keep moving with the remaining downward fling velocity
        animateDecay(
          initialValue = toolbarInfo.offset + toolbarInfo.height,
          initialVelocity = available.y,
          animationSpec = FloatExponentialDecaySpec()
        ) { value, _ ->
          toolbarInfo.updateAtTop(listState.firstVisibleItemIndex == 0 &&
              listState.firstVisibleItemScrollOffset == 0)
          // The offset shifts by how far the decayed value moved past the current offset plus
          // height. For example, if offset plus height is 100 and the decay yields 130,
          // scrollOffset drops by 30.
          toolbarInfo.scrollOffset -= value - (toolbarInfo.offset + toolbarInfo.height)

          // The animation stops early only when scrollOffset lands exactly on 0f. Otherwise it
          // runs until the decay ends.
          if (toolbarInfo.scrollOffset == 0f) {
            this@launch.cancel()
          }
        }
      }
    }
    // This returns straight away and does not wait for the launched animation.
    return super.onPostFling(consumed, available)
  }
}
