/*
 * Gathers what the holiday results screen starts from: the saved search form, the results
 * configuration, the form configuration, the remote account settings and the holiday results
 * content cards. The results configuration is mapped through ZendeRaCombiner.configFromEntity
 * before it is combined. The content cards are looked up under the module name read from string
 * resources.
 */
package com.valraren.tda.components.search.results.list.request.builder

import android.os.Bundle
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsModels
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.recentsearch.ZendeRaFormAndSearchesDao
import contentcards.ContentCardHolder
import app.search.dispatch.SearchCallbacks
import io.reactivex.functions.Function5
import ixritor.ZendeRaRepository
import io.reactivex.Single
import telnenia.ZendeRaCombiner
import app.session2.SessionStorage

/**
 * Each dependency used by load backs one zip source: formEntityDao the saved form, searchConfig
 * both configurations, accountRepository the account, screenAnalytics the content card DAO and
 * stringProvider the module name.
 */
class HolidayResultsLoader(
    val countryProvider: SessionStorage,
    val stringProvider: StringProvider,
    val holidayUtils: ZendeRaRequestMapper,
    val searchConfig: ZendeRaRepository,
    val accountRepository: SettingsRepository,
    val formEntityDao: ZendeRaFormAndSearchesDao,
    val screenAnalytics: ContentCardHolder
) {

    /**
     * Runs all five sources together and emits once, after every source has succeeded. The first
     * error from any source fails the whole load. SearchCallbacks with kind 17 combines the
     * results, using this loader and the bundle.
     */
    fun load(bundle: Bundle): Single<ZendeRaResultsModels> =
        Single.zip(
            formEntityDao.getZendeRaFormDataSingle(HolidayFormType.SEARCH),
            searchConfig.fetchResultsConfig().map(ZendeRaCombiner.configFromEntity),
            searchConfig.fetchFormConfig(),
            accountRepository.getFromRemote(),
            screenAnalytics.contentCardDao.getContentCardsSingle(
                stringProvider.getString(R.string.module_config_name_holiday_result)
            ),
            SearchCallbacks(this, bundle, 17) as Function5<Any, Any, Any, Any, Any, ZendeRaResultsModels>
        )
}
