/*
 * A single class that serves as an RxJava Consumer, Function and Predicate, with its behaviour in
 * each role chosen by the step number passed at construction. ZendeRaRepository and nested
 * instances of this class wire numbered handlers into Single chains: predicates decide whether a
 * cached entity passes, functions fetch and convert remote configuration, and consumers write
 * results to the DAOs. Steps lead into one another, so step 10 builds chains ending in steps 13 or
 * 14 and then 1 or 2, and step 6 builds one running 8, then 9, then 0. Inputs arrive as Any and
 * are cast per step, so a value of the wrong shape fails with ClassCastException inside the
 * stream.
 */
package ixritor

import com.valraren.network.models.response.search.configuration.BackendSystem
import com.valraren.network.models.response.search.configuration.SearchConfigurationResponse
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaConfigurationResponse
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsConfigEntity
import app.search.holiday.SeasonSelectorWrapper
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import app.excursion.search.SearchFunctions
import app.settings.LambdaAdapter
import kotlin.Pair
import kotlin.Triple

// Each step is one stage of loading, validating or storing the holiday search configuration.
class SearchStepHandler(val repository: ZendeRaRepository, val step: Int) : Consumer<Any>, Function<Any, Any>, Predicate<Any> {
    override fun accept(result: Any) {
        when (this.step) {
            // Only step 0 stores a form entity, the one step 9 builds in the step 6 chain. Every
            // other step expects a Pair of config and results entities, such as the value mapped
            // by step 13 or 14, and stores both halves.
            0 -> {
                this.repository.formDao.addZendeRaFormConfig(result as ZendeRaFormConfigEntity)
            }
            else -> {
                val pair = result as Pair<*, *>
                // The config half is written before the results half, so if this insert throws,
                // the results row is not written.
                this.repository.configDao.addZendeRaConfiguration(pair.first as ZendeRaConfigEntity)
                this.repository.resultsDao.insert(pair.second as ZendeRaResultsConfigEntity)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(mainResult: Any): Any {
        when (this.step) {
            // Steps 0, 2 and 8 share this body. Each takes the cached (config, results) Pair,
            // builds a request from the config and fetches a remote search response.
            // ConfigResultsZipper then joins all three into the Triple that steps 1 and 9 unpack.
            0 -> {
                val pair = mainResult as Pair<*, *>
                val config = pair.first as ZendeRaConfigEntity
                val resultsConfig = pair.second as ZendeRaResultsConfigEntity
                return SingleMap(this.repository.configRemoteSource.fetchSearchResponse(this.repository.dateUtils.buildRequestFromConfiguration(config.zendeRaConfiguration)), ConfigResultsZipper(config, resultsConfig, 1))
            }
            1 -> {
                val triple = mainResult as Triple<*, *, *>
                // Step 1's form entity is returned by fetchFormConfigFromResults without being
                // stored, whereas step 9's is stored by step 0.
                return this.repository.configConverter.buildFormConfigEntity((triple.first as ZendeRaConfigEntity).zendeRaConfiguration, (triple.second as ZendeRaResultsConfigEntity).zendeRaResultsConfiguration, triple.third as ZendeRaResponse)
            }
            2 -> {
                val pair2 = mainResult as Pair<*, *>
                val config = pair2.first as ZendeRaConfigEntity
                val resultsConfig = pair2.second as ZendeRaResultsConfigEntity
                return SingleMap(this.repository.configRemoteSource.fetchSearchResponse(this.repository.dateUtils.buildRequestFromConfiguration(config.zendeRaConfiguration)), ConfigResultsZipper(config, resultsConfig, 0))
            }
            4 -> {
                // Steps 4 and 12 act as fallbacks and receive a Throwable, which they ignore. Both
                // rerun the remote load through step 10 and differ only in the SearchFunctions
                // mapper applied to its result.
                return SingleMap(SingleFlatMap(this.repository.configMapper.loadZendeRaConfig(), SearchStepHandler(this.repository, 10) as Function<Any, Single<Any>>), SearchFunctions.resultsConfig)
            }
            6 -> {
                // This is the fallback for the form cache. It loads config and results, fetches a
                // search response (step 8), builds the form entity (step 9) and stores it (step 0)
                // before emitting it.
                return SingleDoOnSuccess(SingleMap(SingleFlatMap(this.repository.fetchConfigWithResults(), SearchStepHandler(this.repository, 8) as Function<Any, Single<Any>>), SearchStepHandler(this.repository, 9)), SearchStepHandler(this.repository, 0))
            }
            7 -> {
                // Step 7 receives the config entity from fetchSearchConfig and starts the results
                // lookup only after that config has arrived.
                return SingleMap(this.repository.fetchResultsConfig(), LambdaAdapter(mainResult as ZendeRaConfigEntity, 18))
            }
            8 -> {
                val pair3 = mainResult as Pair<*, *>
                val config = pair3.first as ZendeRaConfigEntity
                val resultsConfig = pair3.second as ZendeRaResultsConfigEntity
                return SingleMap(this.repository.configRemoteSource.fetchSearchResponse(this.repository.dateUtils.buildRequestFromConfiguration(config.zendeRaConfiguration)), ConfigResultsZipper(config, resultsConfig, 2))
            }
            9 -> {
                val triple2 = mainResult as Triple<*, *, *>
                return this.repository.configConverter.buildFormConfigEntity((triple2.first as ZendeRaConfigEntity).zendeRaConfiguration, (triple2.second as ZendeRaResultsConfigEntity).zendeRaResultsConfiguration, triple2.third as ZendeRaResponse)
            }
            10 -> {
                val pair4 = mainResult as Pair<*, *>
                val searchConfigurationResponse = pair4.first as SearchConfigurationResponse
                val seasonSelectorEntity = (pair4.second as SeasonSelectorWrapper).seasonSelectorEntity
                // A present season selector entity takes precedence over the backend choice, and a
                // null selected flag is treated as false.
                if (seasonSelectorEntity != null) {
                    return SingleDoOnSuccess(SingleMap(this.repository.api.getZendeRaConfigurationByFlag(seasonSelectorEntity.selected ?: false), SearchStepHandler(this.repository, 13)), SearchStepHandler(this.repository, 1))
                }
                // Without a selector, NODE uses the unflagged call, while any other backend passes
                // trips, with null treated as false.
                val single = when (searchConfigurationResponse.backendSystem) {
                    BackendSystem.NODE -> this.repository.api.getZendeRaConfiguration()
                    else -> this.repository.api.getZendeRaConfigurationByFlag(searchConfigurationResponse.trips ?: false)
                }
                // Steps 13 and 14 map the same way, and steps 1 and 2 store the same way, so the
                // configuration is written to the DAOs before it is emitted downstream.
                return SingleDoOnSuccess(SingleMap(single, SearchStepHandler(this.repository, 14)), SearchStepHandler(this.repository, 2))
            }
            12 -> {
                return SingleMap(SingleFlatMap(this.repository.configMapper.loadZendeRaConfig(), SearchStepHandler(this.repository, 10) as Function<Any, Single<Any>>), SearchFunctions.searchConfig)
            }
            13 -> {
                return this.repository.configConverter.mapConfigResponse(mainResult as ZendeRaConfigurationResponse)
            }
            else -> {
                return this.repository.configConverter.mapConfigResponse(mainResult as ZendeRaConfigurationResponse)
            }
        }
    }

    override fun test(value: Any): Boolean {
        // Steps 3 and 5 check results and form entities, and every other step, used here as 11,
        // checks a config entity. A true result lets the cached entity through the filter.
        if (this.step == 3) {
            return this.repository.isExpired((value as ZendeRaResultsConfigEntity).timeStamp)
        }
        if (this.step != 5) {
            return this.repository.isExpired((value as ZendeRaConfigEntity).timeStamp)
        }
        return this.repository.isExpired((value as ZendeRaFormConfigEntity).timeStamp)
    }
}
