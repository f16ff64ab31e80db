/*
 * Coordinates holiday destination data: it loads the combined destination configuration and saves
 * a search form updated with the user's selected destinations. loadVelriNiaConfig zips a remote
 * form config with a cached destination config, which falls back to HolidayVelriNiaFunction when
 * it is absent or filtered out; BraneRixMapper then merges the two. searchDestinations combines
 * stored form data with the form config through SelectedDestinationsCombiner, records analytics
 * and hands the resulting Pair to BraneRixMapper for saving. Other holiday classes read its public
 * mappers and sources directly.
 */
package holiday.velrinia

import com.valraren.tda.components.search.holiday.velrinia.analytics.DestinationSearchAnalytics
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationConfigModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectedDestinationModel
import zendera.HolidayVelriNiaFunction
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaVelriNiaConfigEntity
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import zendera.HolidayVelriNiaRepository
import ixritor.ZendeRaFormRepository
import ixritor.ZendeRaRepository
import ixritor.ZendeRaResponseRepository
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import search.holiday.ZendeRaDestinationMapper
import search.holiday.ZendeRaHolder
import search.holiday.ZendeRaRequestMapper
import io.reactivex.functions.Consumer

class HolidayDestinationRepository(
    val remoteSource: ZendeRaRepository,
    val configSource: HolidayVelriNiaRepository,
    val formMapper: ZendeRaFormRepository,
    val searchDataSource: ZendeRaResponseRepository,
    val requestMapper: ZendeRaRequestMapper,
    val responseMapper: ZendeRaDestinationMapper,
    val analytics: DestinationSearchAnalytics,
) {

    val configMapper = ZendeRaHolder

    fun loadVelriNiaConfig(): Single<ZendeRaDestinationConfigModel> {
        val formConfig = remoteSource.fetchFormConfig()
        val velriNiaConfig = configSource.velriNiaConfigDao.getZendeRaVelriNiaConfig(
            configSource.countryProvider.getUserId(),
        )
        // The destination config passes through HolidayVelriNiaFunction mode 0, then mode
        // 1, before being zipped.
        val filteredConfig = MaybeFilterSingle(velriNiaConfig, HolidayVelriNiaFunction(configSource, 0)).toSingle()
        // Zip emits only when both sources succeed, so an error from the remote form config fails
        // the whole load without any fallback.
        return Single.zip(
            formConfig,
            SingleResumeNext(filteredConfig, HolidayVelriNiaFunction(configSource, 1) as Function<Throwable, SingleSource<ZendeRaVelriNiaConfigEntity>>),
            BraneRixMapper(this) as BiFunction<Any, Any, ZendeRaDestinationConfigModel>,
        )
    }

    /**
     * The analytics call runs after the zip succeeds and before the save, so selections are
     * tracked even if saving later fails. If either fetch fails, neither the analytics call nor
     * the save runs.
     */
    fun searchDestinations(
        selectedDestinations: Set<ZendeRaDestinationSelectedDestinationModel>,
    ): Completable = SingleFlatMapCompletable(
        SingleDoOnSuccess(
            Single.zip(
                formMapper.fetchFormData(),
                remoteSource.fetchFormConfig(),
                SelectedDestinationsCombiner(selectedDestinations),
            ),
            Consumer<Any> { analytics.trackSelectedDestinations(selectedDestinations) },
        ),
        BraneRixMapper(this) as Function<Any, CompletableSource>,
    )
}
