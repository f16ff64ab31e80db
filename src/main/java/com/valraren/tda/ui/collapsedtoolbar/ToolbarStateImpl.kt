package com.valraren.tda.ui.collapsedtoolbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue

/**
 * Toolbar that shrinks from the top of [heightRange] down to its bottom as the list scrolls up,
 * and grows back only while the list is at its top.
 */
class ToolbarStateImpl(
    private val heightRange: IntRange,
    scrollOffset: Float = 0f
) : ToolbarState {

    private val minHeight = heightRange.first.toFloat()
    private val maxHeight = heightRange.last.toFloat()

    override val maxOffset: Float = maxHeight - minHeight

    private var atTop by mutableStateOf(true)
    private var currentScrollOffset by mutableStateOf(scrollOffset.coerceIn(0f, maxOffset))

    override var scrollOffset: Float
        get() = currentScrollOffset
        set(value) {
            // Collapsing is always allowed; expanding only while the list is at its top.
            if (atTop || value > currentScrollOffset) {
                currentScrollOffset = value.coerceIn(0f, maxOffset)
            }
        }

    override val height: Float
        get() = maxHeight - currentScrollOffset

    // The toolbar stops at its collapsed height and is never pushed further up.
    override val offset: Float
        get() = 0f

    override val progress: Float
        get() = if (maxOffset == 0f) 1f else 1f - currentScrollOffset / maxOffset

    override fun updateAtTop(atTop: Boolean) {
        this.atTop = atTop
    }

    companion object {
        /** Saves the height range and the scroll offset, so the state survives recreation. */
        val Saver: Saver<ToolbarStateImpl, Any> = listSaver(
            save = { listOf(it.heightRange.first, it.heightRange.last, it.scrollOffset) },
            restore = {
                ToolbarStateImpl(
                    (it[0] as Int)..(it[1] as Int),
                    it[2] as Float
                )
            }
        )
    }
}
