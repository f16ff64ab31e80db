/*
 * Treats filters as empty when multi-select, single-select and free-range are all null or empty.
 */
package quavimex

import com.valraren.database.models.search.filters.FiltersDb

object FilterEmptinessCheck {
    @JvmStatic
    fun hasNoSelections(db: FiltersDb): Boolean {
        return db.multiSelect.isNullOrEmpty() && db.singleSelect.isNullOrEmpty() && db.freeRange.isNullOrEmpty()
    }
}
