/*
 * Reads and writes season-selector entities through a DAO, keyed by a config name. fetchConfig and
 * observeConfig both wrap the entity, or null, in a SeasonSelectorWrapper, one as a one-shot
 * Single and one as LiveData. updateConfig reads before it writes, so the stored text survives
 * when no new value is given.
 */
package app.search.seasons

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.country.holder.DefaultCountryHolder
import app.search.holiday.SeasonSelectorWrapper
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorDao
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorEntity
import io.reactivex.Single

class SeasonSelectorRepository(
    internal val dao: SeasonSelectorDao
) {

    private val configMapper = DefaultCountryHolder

    /**
     * Any error from the lookup is swallowed and becomes a wrapper around null, so callers get a
     * wrapper instead of an error.
     */
    fun fetchConfig(configName: String): Single<SeasonSelectorWrapper> =
        dao.getByConfig(configName)
            .map { SeasonSelectorWrapper(it) }
            .onErrorReturn { SeasonSelectorWrapper(null) }


    fun observeConfig(configName: String): LiveData<SeasonSelectorWrapper> {
        return Transformations.map(dao.observeByConfig(configName), SeasonSelectorMapper())
    }

    private class SeasonSelectorMapper : Function<@JvmSuppressWildcards SeasonSelectorEntity?, SeasonSelectorWrapper> {
        override fun apply(input: SeasonSelectorEntity?): SeasonSelectorWrapper {
            return SeasonSelectorWrapper(input)
        }
    }

    /**
     * Stores the selection [override] under [key]. A null [value] keeps the stored text; without a
     * stored entry a new one is started with the value, or empty text.
     */
    fun updateConfig(key: String, override: Boolean?, value: String?): io.reactivex.Completable {
        // Stored text "A" with value null keeps "A"; selected is always replaced by override, even
        // when override is null.
        return dao.getByConfig(key)
            .onErrorReturn { SeasonSelectorEntity(key, value ?: "", override) }
            .flatMapCompletable { entity ->
                dao.insert(entity.copy(text = value ?: entity.text, selected = override))
            }
    }
}
