/*
 * Gathers the repository's Rx callbacks into one class, and caseId picks what each interface
 * method does. The one-argument apply maps config entities to form entities, persists flexibility
 * and duration options or a form with its config, starts a holiday search, or wraps a form save in
 * a deferred action. The three-argument apply combines a form, a config and a season-selector
 * wrapper into either display field models or a Triple of form, results request and season
 * selection. That Triple has the shape that case 7 of apply and the two-argument accept unpack.
 * The one-argument accept logs flexibility, duration or clear-search analytics.
 */
package search.holiday.form

import app.search.holiday.SeasonSelectorWrapper
import app.search.pax.createDefaultPassengers
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequest
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormFieldModel
import com.valraren.tda.components.search.holiday.repository.ZendeRaFormFields
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.getSearchedDestination
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import functions.ActionConsumer
import app.functions.TriFunction
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.single.SingleDoOnSuccess
// caseId selects which of the repository's callbacks this instance performs
class ZendeRaFormHandler(
    val outer: ZendeRaFormRepositoryImpl,
    val caseId: Int
) : TriFunction<Any, Any, Any, Any>, Function<Any, Any?>, BiConsumer<Any?, Any?>, ActionConsumer<Any> {

    /**
     * Each case returns a different type (Pair, form entity, Completable or Single), and the
     * argument must match the type that case casts to, or a ClassCastException is thrown.
     */
    override fun apply(t: Any): Any? {
        return when (caseId) {
            // Puts the config first and the mapped form second, which is the order case 3
            // destructures.
            2 -> {
                val entity = t as ZendeRaFormConfigEntity
                Pair(entity, outer.formMapper.toSearchFormEntity(entity))
            }
            8 -> {
                val entity = t as ZendeRaFormConfigEntity
                outer.formMapper.toSearchFormEntity(entity)
            }
            // An empty option list skips the repository update and returns CompletableEmpty.INSTANCE in its place.
            0 -> {
                val options = t as List<FlexibleOption>
                if (options.isNotEmpty()) outer.holidayRepository.updateFlexibleOptions(options)
                else CompletableEmpty.INSTANCE
            }
            // Same as case 0, but for duration options.
            1 -> {
                val options = t as List<DurationOption>
                if (options.isNotEmpty()) outer.holidayRepository.updateDuration(options)
                else CompletableEmpty.INSTANCE
            }
            3 -> {
                val (config, form) = t as Pair<ZendeRaFormConfigEntity, ZendeRaFormEntity>
                outer.holidayRepository.saveFormWithConfig(form, config)
            }
            // On success the search is always recorded through SearchResultCallback case 0. On
            // error, case 1 records it only when the error counts as no content. Both hooks sit on
            // the same Single, so they see its single outcome.
            7 -> {
                val (entity, req, seasonSelected) = t as Triple<ZendeRaFormEntity, ZendeRaResultsRequest, Boolean?>
                val observable = outer.resultsRepository.searchHolidays(req)
                SingleDoOnSuccess(observable, SearchResultCallback(outer, entity, seasonSelected, 0)).doOnError(SearchResultCallback(outer, entity, seasonSelected, 1))
            }
            else -> {
                val entity = t as ZendeRaFormEntity
                CompletableFromAction(DeferredAction(outer, entity, 0))
            }
        }
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        return when (caseId) {
            4 -> {
                val entity = t1 as ZendeRaFormEntity
                val config = t2 as ZendeRaFormConfigEntity
                val seasonWrapper = t3 as SeasonSelectorWrapper
                val formMapper = outer.formMapper
                val res = formMapper.resources
                val list = mutableListOf<ZendeRaFormFieldModel>()
                // The season selector model is always added first. Without a selector entity it is
                // SeasonSelectorModel(false, false, ""), and a selector with a null text also gets
                // empty text.
                val hasSS = seasonWrapper.seasonSelectorEntity != null
                val isSelected = seasonWrapper.seasonSelectorEntity?.selected ?: false
                val textRes = seasonWrapper.seasonSelectorEntity?.text
                val textValue = if (seasonWrapper.seasonSelectorEntity != null && textRes != null) res.stringProvider.getString(textRes) else ""
                list.add(ZendeRaFormFieldModel.SeasonSelectorModel(hasSS, isSelected, textValue ?: ""))
                
                // Models follow the order of displayedFields. Unknown field names, and
                // flexibility, duration or passengers with null entity data, yield null and are
                // dropped by mapNotNull. A null displayedFields produces no field models.
                val fieldModels = config.displayedFields?.mapNotNull { field ->
                    when (field) {
                        // A field is marked required only when fieldsRequiredToPerformSearch names
                        // it, and a null list makes every field optional.
                        ZendeRaFormFields.FROM.value -> ZendeRaFormFieldModel.DepartureModel(
                            entity.departureAirports ?: listOf(),
                            config.fieldsRequiredToPerformSearch?.contains(ZendeRaFormFields.FROM.value) ?: false
                        )
                        ZendeRaFormFields.TO.value -> ZendeRaFormFieldModel.DestinationModel(
                            entity.whereTo ?: listOf(),
                            config.fieldsRequiredToPerformSearch?.contains(ZendeRaFormFields.TO.value) ?: false
                        )
                        ZendeRaFormFields.DEPARTURE_DATE.value -> ZendeRaFormFieldModel.DepartureDateModel(
                            entity.departureDate,
                            config.fieldsRequiredToPerformSearch?.contains(ZendeRaFormFields.DEPARTURE_DATE.value) ?: false
                        )
                        // indexOfFirst gives -1 when no option is selected, and coerceAtLeast(0)
                        // turns that into the first option. For options [a, b, c], none selected
                        // gives 0 and b selected gives 1.
                        ZendeRaFormFields.FLEXIBILITY.value -> entity.flexibility?.let { flexibility ->
                            ZendeRaFormFieldModel.FlexibilityModel(
                                flexibility.indexOfFirst { it.isSelected }.coerceAtLeast(0),
                                flexibility.map { it.name },
                                flexibility,
                                config.fieldsRequiredToPerformSearch?.contains(ZendeRaFormFields.FLEXIBILITY.value) ?: false
                            )
                        }
                        ZendeRaFormFields.DURATION.value -> entity.duration?.let { duration ->
                            ZendeRaFormFieldModel.DurationModel(
                                duration.indexOfFirst { it.isSelected }.coerceAtLeast(0),
                                duration.map { it.name },
                                duration,
                                config.fieldsRequiredToPerformSearch?.contains(ZendeRaFormFields.DURATION.value) ?: false
                            )
                        }
                        ZendeRaFormFields.PAX.value -> entity.passengers?.let { passengers ->
                            ZendeRaFormFieldModel.PassengersModel(
                                res.formUtils.describePassengerList(passengers),
                                config.fieldsRequiredToPerformSearch?.contains(ZendeRaFormFields.PAX.value) ?: false
                            )
                        }
                        else -> null
                    }
                }
                // The final list order is the season selector, then the displayed fields, then the
                // clear button if it is shown.
                list.addAll(fieldModels ?: emptyList())

                // The clear button is shown when a displayed field holds a non-default value
                var isSelectedButtonVisible = false
                config.displayedFields?.forEach {
                    when {
                        it == ZendeRaFormFields.FROM.value ->
                            isSelectedButtonVisible = isSelectedButtonVisible or !entity.departureAirports.isNullOrEmpty()
                        it == ZendeRaFormFields.TO.value ->
                            isSelectedButtonVisible = isSelectedButtonVisible or !entity.whereTo.isNullOrEmpty()
                        it == ZendeRaFormFields.DEPARTURE_DATE.value ->
                            isSelectedButtonVisible = isSelectedButtonVisible or (entity.departureDate != null)
                        // This counts as changed unless a selected option exists and its default
                        // is true. A null list or no selected option gives null != true, which
                        // turns the flag on.
                        it == ZendeRaFormFields.FLEXIBILITY.value ->
                            isSelectedButtonVisible = isSelectedButtonVisible or (entity.flexibility?.firstOrNull { it.isSelected }?.default != true)
                        it == ZendeRaFormFields.DURATION.value ->
                            isSelectedButtonVisible = isSelectedButtonVisible or (entity.duration?.firstOrNull { it.isSelected }?.default != true)
                        // Passengers are compared with the defaults built from the config. A null
                        // passenger list leaves the flag as it is.
                        it == ZendeRaFormFields.PAX.value ->
                            entity.passengers?.let { passengers ->
                                isSelectedButtonVisible = isSelectedButtonVisible or (config.createDefaultPassengers() != passengers)
                            }
                    }
                }
                if (isSelectedButtonVisible) list.add(ZendeRaFormFieldModel.ClearButtonModel)
                list
            }
            else -> {
                // Every caseId other than 4 builds the search request from the latest form data
                // and config.
                val entity = t1 as ZendeRaFormEntity
                val config = t2 as ZendeRaFormConfigEntity
                val seasonWrapper = t3 as SeasonSelectorWrapper
                val request = outer.formMapper.filterUtils.createSearchResultsRequest(
                    latestFormData = entity,
                    zendeRaFormConfigEntity = config
                )
                // This is null when there is no season selector entity, so the Triple keeps it as
                // a nullable Boolean.
                val selected = seasonWrapper.seasonSelectorEntity?.selected
                Triple(entity, request, selected)
            }
        }
    }

    /**
     * Reads only the form from the Triple. The throwable argument is not consulted, and the panel
     * label sent is always "holiday_panel".
     */
    override fun accept(formAndConfiguration: Any?, throwable: Any?) {
        val form = (formAndConfiguration as Triple<ZendeRaFormEntity, ZendeRaResultsRequest, Boolean?>).first
        outer.zendeRaAnalytics.trackEventWithProperties(
            eventName = AnalyticsEvents.submitZendeRa,
            eventProperties = hashMapOf(
                "holidayDestination" to form.getSearchedDestination(),
                "searchPanelSubmission" to "holiday_panel"
            )
        )
    }

    /**
     * Cases 0 and 1 log the name of the first selected option and log nothing when no option is
     * selected. Every other caseId ignores p0 and logs the clear-search event.
     */
    override fun accept(p0: Any?) {
        when (caseId) {
            0 -> {
                val options = p0 as List<FlexibleOption>
                val selected = options.firstOrNull { it.isSelected }
                if (selected != null) {
                    outer.zendeRaAnalytics.trackEventWithProperties(
                        eventName = AnalyticsEvents.holidayFlexibility,
                        eventProperties = hashMapOf("searchflexibility" to selected.name)
                    )
                }
            }
            1 -> {
                val options = p0 as List<DurationOption>
                val selected = options.firstOrNull { it.isSelected }
                if (selected != null) {
                    outer.zendeRaAnalytics.trackEventWithProperties(
                        eventName = AnalyticsEvents.holidayDuration,
                        eventProperties = hashMapOf("duration" to selected.name)
                    )
                }
            }
            else -> {
                outer.zendeRaAnalytics.trackFlyingFrom(AnalyticsEvents.holidayClearSearch)
            }
        }
    }
}
