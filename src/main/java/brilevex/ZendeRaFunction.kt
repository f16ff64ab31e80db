/*
 * Provides two RxJava steps for the holiday date picker. As a BiFunction, apply merges the stored
 * form config, date picker config and form with the season selector into a picker wrapper, paired
 * with the form config and form. As a Function, apply(Any) branches on mode. Mode 1 turns that
 * pair into a Single of a date range, fetching and caching the range when the picker lacks one.
 * Other modes may run a search without a departure date. Both branches map their Single through
 * LambdaAdapter together with their original input.
 */
package brilevex

import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.components.search.holiday.datepicker.data.ZendeRaDatePickerData
import com.valraren.tda.components.search.holiday.datepicker.data.ZendeRaDatePickerDataWrapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDatePickerConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.settings.LambdaAdapter
import app.search.holiday.SeasonSelectorWrapper
import kotlin.Pair
import kotlin.Triple

class ZendeRaFunction(
    val dependencies: ZendeRaDependencies,
    val mode: Int,
) : BiFunction<
        Triple<
            ZendeRaFormConfigEntity?,
            ZendeRaDatePickerConfigEntity?,
            ZendeRaFormEntity?
            >,
        SeasonSelectorWrapper,
        Pair<
            ZendeRaDatePickerDataWrapper,
            Pair<ZendeRaFormConfigEntity?, ZendeRaFormEntity?>
            >>,
    Function<Any, Any> {

    override fun apply(triple: Triple<ZendeRaFormConfigEntity?, ZendeRaDatePickerConfigEntity?, ZendeRaFormEntity?>, t: SeasonSelectorWrapper): Pair<ZendeRaDatePickerDataWrapper, Pair<ZendeRaFormConfigEntity?, ZendeRaFormEntity?>> {
        val zendeRaFormConfigEntity = triple.component1()
        val zendeRaDatePickerConfigEntity = triple.component2()
        val zendeRaFormEntity = triple.component3()

        // Unless both the form and the picker config exist, a default wrapper is returned; the
        // form config and form are passed on unchanged either way.
        val datePickerData = if (zendeRaFormEntity != null && zendeRaDatePickerConfigEntity != null) {
            val passengers = zendeRaFormEntity.passengers.orEmpty()
            val dateHelper = dependencies.dateHelper
            // minDate is one month after now, and earlier dates are raised to it. For example,
            // with now as day 0 and minDate about day 30, a saved departure on day 10 becomes
            // minDate, while day 45 is kept. A null departureDate stays null, but a null config
            // startDate also becomes minDate because of the != false check.
            val minDate = dateHelper.addMonths(dateHelper.getNow(), 1)

            // The season switcher banner shows only when a selector entity exists and its selected
            // flag is false. A null entity gives false.
            ZendeRaDatePickerDataWrapper(
                departureAirports = zendeRaFormEntity.departureAirports,
                whereToAirports = zendeRaFormEntity.whereTo,
                isSeasonSwitcherBannerVisible = t.seasonSelectorEntity?.selected == false,
                datePickerData = ZendeRaDatePickerData(
                    isSingleMode = true,
                    dateTo = null,
                    dateFrom = if (zendeRaFormEntity.departureDate?.before(minDate) == true) minDate else zendeRaFormEntity.departureDate,
                    departureDates = null,
                    returnDates = null,
                    passengerList = passengers,
                    startDateRange = if(zendeRaDatePickerConfigEntity.startDate?.before(minDate) != false) minDate else zendeRaDatePickerConfigEntity.startDate,
                    endDateRange = zendeRaDatePickerConfigEntity.endDate
                )
            )
        } else {
            ZendeRaDatePickerDataWrapper()
        }

        // This pair has the shape that the mode 1 branch casts its input to.
        return Pair(datePickerData, Pair(zendeRaFormConfigEntity, zendeRaFormEntity))
    }

    // Mode 1 maps the date picker pair, every other mode maps the triple carrying the wrapper second.
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any {
        when (mode) {
            1 -> {
                val pair = input as Pair<ZendeRaDatePickerDataWrapper, Pair<ZendeRaFormConfigEntity, ZendeRaFormEntity>>
                val datePickerData = pair.first.datePickerData
                // When both range ends are already known, they are wrapped in a ZendeRaResponse
                // directly and no request is made.
                val single: Single<*> = if (datePickerData?.startDateRange != null && datePickerData.endDateRange != null) {
                    Single.just(
                        ZendeRaResponse(
                            startDate = datePickerData.startDateRange,
                            endDate = datePickerData.endDateRange
                        )
                    )
                } else {
                    // Otherwise the saved form config and form are mapped to a request, and the
                    // range is fetched.
                    val zendeRaFormRequest = dependencies.formMapper.buildRequestFromFormEntity(
                        pair.second.first,
                        pair.second.second
                    )
                    // The range found by the search is kept as the date picker config of the
                    // current country, so the next picker can open without searching.
                    SingleDoOnSuccess(
                        dependencies.searchRepository.configRepository.fetchSearchResponse(zendeRaFormRequest),
                        Consumer<ZendeRaResponse> { response ->
                            val datePickerCache = dependencies.searchRepository.searchCache
                            // Each saved entry is stamped with the country code and current time
                            // in milliseconds from the cache's own providers.
                            datePickerCache.zendeRaDatePickerConfigDao.addZendeRaDatePickerConfig(
                                ZendeRaDatePickerConfigEntity(
                                    countryCode = datePickerCache.countryProvider.getCountryCode(),
                                    timeStamp = datePickerCache.timeProvider.currentTimeMillis(),
                                    startDate = response.startDate,
                                    endDate = response.endDate
                                )
                            )
                        }
                    )
                }
                // Whichever Single was chosen is mapped by LambdaAdapter, which receives the
                // original pair and the number 16.
                return SingleMap<Any, Any>(single as Single<Any>, LambdaAdapter(pair, 16))
            }
            else -> {
                val triple = input as Triple<*, *, *>
                // In these modes the input triple is expected to hold the wrapper second and the
                // form pair third.
                val wrapper = triple.second as ZendeRaDatePickerDataWrapper
                val single: Single<*> =
                    if (!wrapper.hasAirports() && wrapper.datePickerData?.departureDates.orEmpty().isEmpty()) {
                        val forms = triple.third as Pair<ZendeRaFormConfigEntity, ZendeRaFormEntity>
                        dependencies.searchRepository.configRepository.fetchSearchResponse(
                            dependencies.formMapper.buildRequestFromFormEntity(
                                forms.first,
                                forms.second
                            ).apply {
                                // The departure date is replaced with an empty string after
                                // mapping, so the form's stored date is not sent.
                                departureDate = ""
                            }
                        )
                    } else {
                        Single.just(
                            ZendeRaResponse()
                        )
                    }
                // This is mapped as in mode 1, but LambdaAdapter receives the triple and the
                // number 15.
                return SingleMap<Any, Any>(single as Single<Any>, LambdaAdapter(triple, 15))
            }
        }
    }

}
