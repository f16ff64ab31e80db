// Stand-in for onebone's toolbar-compose (me.onebone.toolbar), which no registry serves: a Compose
// scaffold whose toolbar collapses as its body scrolls up and expands again when the body is back
// at its top (ScrollStrategy.ExitUntilCollapsed). The toolbar's height runs from its smallest child
// to its tallest; progress is 1 when expanded and 0 when collapsed. The toolbar's children take
// their parallax from CollapsingToolbarScope.parallax(modifier, ratio).
package me.onebone.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

/**
 * Only ExitUntilCollapsed exists in this stub, while the library's ScrollStrategy also has
 * EnterAlways and EnterAlwaysCollapsed.
 */
enum class ScrollStrategy {
    /** The toolbar collapses before the body scrolls, and expands after the body is at its top. */
    ExitUntilCollapsed,
}

@Stable
class CollapsingToolbarState(initial: Int = Int.MAX_VALUE) {
    private var rawHeight by mutableFloatStateOf(initial.toFloat())

    var minHeight by mutableIntStateOf(0)
        internal set
    var maxHeight by mutableIntStateOf(Int.MAX_VALUE)
        internal set

    /** The toolbar's current height in pixels. */
    val height: Int
        get() = rawHeight.coerceIn(minHeight.toFloat(), maxHeight.toFloat()).roundToInt()

    /** 1 when fully expanded, 0 when collapsed. */
    val progress: Float
        get() = if (maxHeight <= minHeight || maxHeight == Int.MAX_VALUE) 1f
        else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    /** Grows (positive) or shrinks the toolbar by up to [delta] pixels; answers what it took. */
    fun dispatchRawDelta(delta: Float): Float {
        val current = rawHeight.coerceIn(minHeight.toFloat(), maxHeight.toFloat())
        val target = (current + delta).coerceIn(minHeight.toFloat(), maxHeight.toFloat())
        rawHeight = target
        return target - current
    }

    internal fun setBounds(min: Int, max: Int) {
        if (minHeight != min) minHeight = min
        if (maxHeight != max) maxHeight = max
    }
}

@Stable
class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarState(initial: Int = Int.MAX_VALUE): CollapsingToolbarState =
    remember { CollapsingToolbarState(initial) }

@Composable
fun rememberCollapsingToolbarScaffoldState(
    toolbarState: CollapsingToolbarState = rememberCollapsingToolbarState(),
): CollapsingToolbarScaffoldState = remember(toolbarState) { CollapsingToolbarScaffoldState(toolbarState) }

/** The scope of the toolbar's children. */
class CollapsingToolbarScope internal constructor() {
    /** Parallax: the child moves up by [ratio] of the distance the toolbar has collapsed. */
    fun parallax(modifier: Modifier, ratio: Float): Modifier = modifier.then(ParallaxData(ratio))
}

/** The scope of the scaffold's body. */
class CollapsingToolbarScaffoldScope internal constructor()

private class ParallaxData(val ratio: Float) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@ParallaxData
}

private class ExitUntilCollapsedConnection(
    private val state: CollapsingToolbarState,
    private val enabled: Boolean,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (!enabled || available.y >= 0f) return Offset.Zero
        return Offset(0f, state.dispatchRawDelta(available.y))
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (!enabled || available.y <= 0f) return Offset.Zero
        return Offset(0f, state.dispatchRawDelta(available.y))
    }
}

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    enabled: Boolean = true,
    toolbarModifier: Modifier = Modifier,
    toolbarClipToBounds: Boolean = true,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) {
    val toolbarState = state.toolbarState
    // The connection always behaves as ExitUntilCollapsed, whatever scrollStrategy is passed;
    // scrollStrategy only acts as a remember key here. In the library, the strategy chooses how
    // the toolbar reacts to scrolling.
    val connection = remember(scrollStrategy, toolbarState, enabled) { ExitUntilCollapsedConnection(toolbarState, enabled) }
    val toolbarScope = remember { CollapsingToolbarScope() }
    val bodyScope = remember { CollapsingToolbarScaffoldScope() }
    Layout(
        content = {
            CollapsingToolbar(toolbarModifier, toolbarClipToBounds, toolbarState) { toolbarScope.toolbar() }
            Box { bodyScope.body() }
        },
        modifier = modifier.nestedScroll(connection),
    ) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val toolbarPlaceable = measurables[0].measure(loose)
        val bodyMaxHeight = if (constraints.hasBoundedHeight) {
            (constraints.maxHeight - toolbarState.minHeight).coerceAtLeast(0)
        } else {
            Constraints.Infinity
        }
        val bodyPlaceable = measurables[1].measure(loose.copy(maxHeight = bodyMaxHeight))
        val width = maxOf(toolbarPlaceable.width, bodyPlaceable.width).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight
        else (toolbarPlaceable.height + bodyPlaceable.height).coerceAtLeast(constraints.minHeight)
        layout(width, height) {
            bodyPlaceable.placeRelative(0, toolbarPlaceable.height)
            toolbarPlaceable.placeRelative(0, 0)
        }
    }
}

@Composable
private fun CollapsingToolbar(
    modifier: Modifier,
    clipToBounds: Boolean,
    state: CollapsingToolbarState,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = if (clipToBounds) modifier.clipToBounds() else modifier) { measurables, constraints ->
        val placeables = measurables.map {
            it.measure(constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity))
        }
        val minHeight = placeables.minOfOrNull { it.height } ?: 0
        val maxHeight = placeables.maxOfOrNull { it.height } ?: 0
        state.setBounds(minHeight, maxHeight)
        val height = state.height
        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        layout(width, height) {
            placeables.forEach { placeable ->
                val ratio = (placeable.parentData as? ParallaxData)?.ratio
                val y = if (ratio == null) 0 else -((maxHeight - height) * ratio).roundToInt()
                placeable.placeRelative(0, y)
            }
        }
    }
}
