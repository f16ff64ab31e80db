/*
 * One class acts as both an RxJava predicate and a mapping function, and the step number given at
 * construction chooses what apply does. The test method treats its input as a cached date picker
 * configuration entity and accepts it while it is under 86,400,000 ms old. Step 1 assembles a
 * chain: fetch the search configuration, flat-map it through a step 2 instance into a search
 * response, map that through a step 3 instance into a new entity, and store the entity through the
 * DAO on success. The shared repository supplies the collaborators each step calls.
 */
package callerio

import com.valraren.network.models.request.search.holiday.ZendeRaFormRequest
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDatePickerConfigEntity
import io.reactivex.functions.Predicate
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import java.util.Date

/**
 * Top level class responsible for obtaining [ZendeRaDatePickerConfigEntity].
 */
class ZendeRaRxFunction(val repository: ZendeRaDatePickerRepository, val step: Int) :
    Predicate<Any>, Function<Any, Any> {

    /**
     * Checks if the cached configuration is younger than 24 hours.
     */
    override fun test(data: Any): Boolean {
        // The cast throws ClassCastException for any input that is not a date picker configuration
        // entity.
        val entity = data as ZendeRaDatePickerConfigEntity
        // For example, an entity stored one hour earlier gives a difference of 3,600,000, below
        // the limit, so test returns true; a timestamp in the future gives a negative difference
        // and also passes.
        val timeStamp = entity.timeStamp
        // 24 hours in milliseconds
        return System.currentTimeMillis() - timeStamp < 86_400_000L
    }

    /**
     * Step 1 recovers from an error by building the date picker configuration from a fresh search,
     * step 2 runs the search for a search configuration and any other step maps the search
     * response to a date picker configuration.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        // Step 1 ignores value, while the other steps cast it to the type their stage receives.
        return when (step) {
            1 -> {
                val single: Single<ZendeRaConfigEntity> = repository.localeProvider.fetchSearchConfig()
                val configToResponse =
                    ZendeRaRxFunction(repository, 2) as Function<ZendeRaConfigEntity, Single<ZendeRaResponse>>
                // Each configuration emitted by the fetch is turned into the search response
                // Single by the step 2 instance.
                val responseSingle = SingleFlatMap(single, configToResponse)
                val responseToEntity =
                    ZendeRaRxFunction(repository, 3) as Function<ZendeRaResponse, ZendeRaDatePickerConfigEntity>
                val entitySingle = SingleMap(responseSingle, responseToEntity)
                // The DAO write is attached after the mapping, so an entity is stored only when
                // the fetch, search and mapping all succeed; nothing runs until the returned
                // Single is subscribed.
                SingleDoOnSuccess(entitySingle, io.reactivex.functions.Consumer { repository.zendeRaDatePickerConfigDao.addZendeRaDatePickerConfig(it) })
            }
            2 -> {
                val entity = value as ZendeRaConfigEntity
                val request: ZendeRaFormRequest =
                    repository.formRequestMapper.buildRequestFromConfiguration(entity.zendeRaConfiguration)
                repository.searchCoordinator.fetchSearchResponse(request)
            }
            else -> {
                val response = value as ZendeRaResponse
                val configFactory = repository.configFactory
                // The country key is read through the country config's own provider, not through
                // the repository's countryProvider field.
                val key = configFactory.countryProvider.getCountry()
                // Stamping with the current time makes test measure the entity's age from this
                // moment.
                val currentTimeMillis = System.currentTimeMillis()
                // Both dates may be null and are stored as they are.
                val startDate: Date? = response.startDate
                val endDate: Date? = response.endDate
                ZendeRaDatePickerConfigEntity(key, currentTimeMillis, startDate, endDate)
            }
        }
    }
}
