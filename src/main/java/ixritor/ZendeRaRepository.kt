/*
 * Loads the search, results and form configuration for the current country, preferring a cached
 * DAO entry and otherwise loading anew. Each cached read is a Maybe filtered by a
 * SearchStepHandler predicate and turned into a Single, so a missing or rejected entry raises an
 * error. SingleResumeNext catches that error and hands it to a fallback handler. The combined
 * methods build on fetchSearchConfig and fetchConfigWithResults, then add a remote search response
 * and turn it into a form entity.
 */
package ixritor

import com.valraren.tda.components.search.results.list.models.wrappers.ZendeRaInterstitialFormWrapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.results.SearchResultsDao
import com.valraren.network.api.NetworkApi
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleFlatMap
import kotlin.Pair
import app.session2.SessionStorage
import appcontext.TimeProvider
import app.search.config2.SearchConfigRepository
import app.search.dispatch.SearchCallbacks

class ZendeRaRepository(
    val api: NetworkApi,
    val configMapper: SearchConfigRepository,
    val configDao: ZendeRaConfigDao,
    val resultsDao: SearchResultsDao,
    val formDao: ZendeRaFormConfigDao,
    val configConverter: ZendeRaConfigMapper,
    val dateUtils: ZendeRaRequestMapper,
    val configRemoteSource: ZendeRaResponseRepository,
    val timeProvider: TimeProvider,
    val countryProvider: SessionStorage
) {
    @Suppress("UNCHECKED_CAST")
    fun fetchSearchConfig(): Single<ZendeRaConfigEntity> {
        // SingleResumeNext resumes on any error, so DAO failures also trigger the fallback. For
        // example, with no row for the country, toSingle signals NoSuchElementException, and step
        // 12 then loads and stores the remote configuration.
        return SingleResumeNext(
            MaybeFilterSingle(this.configDao.getSingleZendeRaConfigurationFor(this.countryProvider.getCountryCode()), SearchStepHandler(this, 11)).toSingle(),
            SearchStepHandler(this, 12) as Function<Throwable, Single<ZendeRaConfigEntity>>
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchConfigWithResults(): Single<Pair<ZendeRaConfigEntity, ZendeRaResultsConfigEntity>> {
        // Config and results each get their own cache check and fallback, and results are looked
        // up only after the config has resolved.
        return this.fetchSearchConfig().flatMap(SearchStepHandler(this, 7) as Function<ZendeRaConfigEntity, Single<Pair<ZendeRaConfigEntity, ZendeRaResultsConfigEntity>>>)
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchFormConfig(): Single<ZendeRaFormConfigEntity> {
        return SingleResumeNext(
            MaybeFilterSingle(this.formDao.getZendeRaFormConfig(this.countryProvider.getCountryCode()), SearchStepHandler(this, 5)).toSingle(),
            SearchStepHandler(this, 6) as Function<Throwable, Single<ZendeRaFormConfigEntity>>
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchResultsConfig(): Single<ZendeRaResultsConfigEntity> {
        return SingleResumeNext(
            MaybeFilterSingle(this.resultsDao.getByCountryCode(this.countryProvider.getCountryCode()), SearchStepHandler(this, 3)).toSingle(),
            SearchStepHandler(this, 4) as Function<Throwable, Single<ZendeRaResultsConfigEntity>>
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchInterstitialForm(interstitialFormWrapper: ZendeRaInterstitialFormWrapper): Single<ZendeRaFormConfigEntity> {
        // Follows the same path as fetchFormConfigFromResults up to the remote fetch, but the
        // final conversion is done by SearchCallbacks with the wrapper.
        return SingleMap(SingleFlatMap(this.fetchConfigWithResults(), SearchStepHandler(this, 2) as Function<Any, Single<Any>>), SearchCallbacks(this, interstitialFormWrapper, 9)) as Single<ZendeRaFormConfigEntity>
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchFormConfigFromResults(): Single<ZendeRaFormConfigEntity> {
        // Builds the form entity without storing it, unlike the fallback in fetchFormConfig.
        return SingleMap(SingleFlatMap(this.fetchConfigWithResults(), SearchStepHandler(this, 0) as Function<Any, Single<Any>>), SearchStepHandler(this, 1) as Function<Any, ZendeRaFormConfigEntity>)
    }

    // True while the cached timestamp is less than one day old.
    fun isExpired(timestamp: Long): Boolean {
        // 86,400,000 ms is 24 × 60 × 60 × 1000. An entry 3 hours old gives 10,800,000 and returns
        // true, so the predicates keep it. One 25 hours old gives 90,000,000 and returns false, so
        // the fallback loads anew. A timestamp in the future gives a negative difference and also
        // returns true.
        return System.currentTimeMillis() - timestamp < 86400000
    }
}
