/*
 * Loads the holiday search module configuration and turns it into a Completable. The config name
 * comes from a string resource. The fetched SeasonSelectorWrapper is handed to a SearchCallbacks
 * function built from the deeplink flag and this repository. That function yields the
 * CompletableSource the caller ends up waiting on.
 */
package app.telnenia

import app.search.dispatch.SearchCallbacks
import app.search.seasons.SeasonSelectorRepository
import com.valraren.core.resources.StringProvider
import com.valraren.network.cache.CacheEvictor
import com.valraren.tda.R
import ixritor.ZendeRaFormRepository as ZendeRaFormDataSource
import ixritor.ZendeRaRepository
import ixritor.SearchRefresher
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import app.search.holiday.SeasonSelectorWrapper
import search.holiday.mapping.ZendeRaFormMapper

/**
 * Repository for the Holiday Search form configuration.
 */
public class ZendeRaFormRepository(
    val configStore: SeasonSelectorRepository,
    val zendeRaDao: SearchRefresher,
    val searchFormRouter: ZendeRaRepository,
    val searchFormDataSource: ZendeRaFormDataSource,
    val formConfigMapper: ZendeRaFormMapper,
    val cacheManager: CacheEvictor,
    val stringProvider: StringProvider,
) {

    /**
     * Fetches the holiday search module configuration by its name and processes it.
     */

    @Suppress("UNCHECKED_CAST")
    public fun loadZendeRaFormConfig(isFromDeeplink: Boolean?): Completable {
        // The returned Completable completes only after the function yields a source and that
        // source completes. An error from fetchConfig or from the function ends it with that
        // error.
        return configStore
            .fetchConfig(
                stringProvider.getString(R.string.module_config_name_holiday_search)
            )
            .flatMapCompletable(
                SearchCallbacks(isFromDeeplink, this, 19) as Function<SeasonSelectorWrapper, CompletableSource>
            )
    }


}
