/*
 * Inserts a recent-search row, mapped from the stored form entity and season-selection flag, into
 * the recent-searches table once a holiday search finishes; caseId 0 inserts whatever value
 * arrives, and any other caseId inserts only for some errors.
 */
package search.holiday.form

import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import functions.ActionConsumer
import app.network.error.isNoContent

class SearchResultCallback(
    val outer: ZendeRaFormRepositoryImpl,
    val formEntity: ZendeRaFormEntity,
    val seasonSelected: Boolean?,
    val caseId: Int
) : ActionConsumer<Any> {
    override fun accept(t: Any?) {
        when (caseId) {
            0 -> {
                outer.formRepository.recentSearchesDao.insert(
                    outer.formMapper.toRecentSearch(formEntity, seasonSelected)
                )
            }
            else -> {
                // Non-zero cases require the argument to be a Throwable, because any other type
                // makes this cast throw a ClassCastException.
                val e = t as Throwable
                // Errors classified as "no content" still record the search
                if (e.isNoContent()) {
                    outer.formRepository.recentSearchesDao.insert(
                        outer.formMapper.toRecentSearch(formEntity, seasonSelected)
                    )
                }
            }
        }
    }
}
