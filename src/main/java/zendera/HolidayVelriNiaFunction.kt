/*
 * Serves as both the Function and the Predicate for a cached holiday picker config. Type 1 fetches
 * the search config, converts it through a type 2 instance of this class and stores the result.
 * Every other type converts a ZendeRaConfigEntity into a ZendeRaVelriNiaConfigEntity keyed by
 * country code and stamped with the current time. test decides whether a stored entity is still
 * fresh.
 */
package zendera

import io.reactivex.functions.Consumer
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaVelriNiaConfigEntity
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.functions.Predicate

class HolidayVelriNiaFunction(val repository: HolidayVelriNiaRepository, val type: Int) : Predicate<Any>, Function<Any, Any> {

    override fun apply(t: Any): Any {
        when (type) {
            // Type 1 fetches the search config and maps it through a type 2 instance. Every other
            // type casts t to ZendeRaConfigEntity below.
            1 -> {
                // The success hook saves the converted entity to the DAO before it is passed
                // downstream.
                return SingleDoOnSuccess(
                    SingleMap(
                        repository.countryLocaleProvider.fetchSearchConfig(),
                        HolidayVelriNiaFunction(repository, 2),
                    ),
                    Consumer<Any> { repository.velriNiaConfigDao.addZendeRaVelriNiaConfigEntity(it as ZendeRaVelriNiaConfigEntity) },
                )
            }
        }
        val it = t as ZendeRaConfigEntity
        val zendeRaConfigHolder = repository.braneRixMapper
        val configuration = it.zendeRaConfiguration
        val configKey = zendeRaConfigHolder.countryProvider.getCountryCode()
        val timeStamp = System.currentTimeMillis()
        val destinationList = configuration.destinationList
        val destinationSearch = configuration.destinationSearch
        // Missing sections fall back to multi-select off, at most one selection and a
        // one-character minimum.
        return ZendeRaVelriNiaConfigEntity(
            configKey,
            timeStamp,
            destinationList?.isMultiSelectAllowed ?: false,
            (destinationList?.maxAllowedToSelect ?: 1).toInt(),
            (destinationSearch?.minChar ?: 1).toInt(),
        )
    }

    // A cached picker config stays valid for one day.
    override fun test(t: Any): Boolean {
        val entity = t as ZendeRaVelriNiaConfigEntity
        // 86400000 ms is 24 hours, so an entity 23 hours old passes and one exactly 24 hours old
        // fails; the timestamp and this check both use System.currentTimeMillis.
        return System.currentTimeMillis() - entity.timeStamp < 86400000L
    }
}
