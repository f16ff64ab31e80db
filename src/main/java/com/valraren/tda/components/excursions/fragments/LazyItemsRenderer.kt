/*
 * Draws one cost row of a lazy list. It looks up the label pair at the given index and composes
 * CostsRow from the pair's first value, the index and the pair's second value.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class LazyItemsRenderer(
    private val items: List<Pair<String, String>>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The row's group is skipped only when all checked parameters are reported unchanged and
        // the composer allows skipping. Otherwise the row is recomposed.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val pair = items[index]
            var itemDirty = (dirty and 0x70) or (dirty and 0xe)
            if ((itemDirty and 0x70) == 0) {
                itemDirty = itemDirty or if (composer.changed(index)) 32 else 16
            }
            if ((itemDirty and 0x2d1) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                invokeComposable(composer, itemDirty and 0x70) {
                    CostsRow(pair.first, index, pair.second)
                }
            }
        }
    }
}
