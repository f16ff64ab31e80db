/*
 * Declares the conversion of stored shortlist excursion rows into excursion shortlist items, one
 * for each row.
 */
package shortlist.mapper

import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity

interface ShortlistExcursionMapper {
    fun toShortlistItems(entities: List<ShortlistExcursionEntity>): List<ShortlistItemModel.ExcursionShortlist>
}
