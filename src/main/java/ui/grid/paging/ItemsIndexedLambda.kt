/*
 * Item content callback for a lazy grid whose every invocation throws NullPointerException,
 * ignoring scope, index, composer and change flags.
 */
package ui.grid.paging

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

class ItemsIndexedLambda() : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        throw NullPointerException()
    }
}
