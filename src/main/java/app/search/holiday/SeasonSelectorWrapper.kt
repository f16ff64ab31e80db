/*
 * Data class wrapping an optional SeasonSelectorEntity, which defaults to null.
 */
package app.search.holiday

import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorEntity

data class SeasonSelectorWrapper(
    val seasonSelectorEntity: SeasonSelectorEntity? = null,
)
