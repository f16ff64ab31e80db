/*
 * Maps each emitted list of excursion entities to shortlist items by delegating to the
 * repository's remoteSource.toShortlistItems.
 */
package com.valraren.tda.components.shortlist.repository

import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity
import io.reactivex.functions.Function

internal class ShortlistMappingFunction(
    private val dispatchId: Int,
    private val repository: ExcursionShortlistRepository
) : Function<List<ShortlistExcursionEntity>, List<ShortlistItemModel>> {
    /**
     * The whole list goes to the mapper in one call, including an empty one, and whatever the
     * mapper returns is emitted.
     */
    override fun apply(t: List<ShortlistExcursionEntity>): List<ShortlistItemModel> {
        return repository.run {
            remoteSource.toShortlistItems(t)
        }
    }

}
