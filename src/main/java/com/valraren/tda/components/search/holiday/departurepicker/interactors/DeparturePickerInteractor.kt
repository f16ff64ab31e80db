/*
 * Gathers the data the departure picker needs and holds the collaborators used by other steps.
 * CoordinatesRequestFunction reads userRepository from it, and PickerRequestFunction reads
 * formBuilder and searchSource. loadDeparturePickerData combines the form data, the form config
 * and a country-specific picker config into one wrapper.
 */
package com.valraren.tda.components.search.holiday.departurepicker.interactors

import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDeparturePickerDataWrapper
import com.valraren.tda.components.search.holiday.departurepicker.mappers.DepartureStringMapper
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import app.search.departure.DeparturePickerConfigMapper
import app.search.departure.DeparturePickerRepository
import app.excursion.search.SearchFunctions
import ixritor.ZendeRaFormRepository
import ixritor.ZendeRaRepository
import ixritor.ZendeRaResponseRepository
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDeparturePickerConfigEntity
class DeparturePickerInteractor(
    val holidayRepository: ZendeRaFormRepository,
    val userRepository: ZendeRaResponseRepository,
    val locationRepository: ZendeRaRepository,
    val configRepository: DeparturePickerRepository,
    val wrapperMapper: DepartureStringMapper,
    val searchSource: MeldeTixSource,
    val formBuilder: ZendeRaRequestMapper
) {
    fun loadDeparturePickerData(): Single<ZendeRaDeparturePickerDataWrapper> {
        // zip emits only after all three sources succeed, and an error from any source that is not
        // handled fails the result. The combiner receives the values in this order, so reordering
        // the sources breaks the casts inside flightPaxConfig.
        return Single.zip(
            holidayRepository.fetchFormData(),
            locationRepository.fetchFormConfig(),
            SingleResumeNext(
                configRepository.zendeRaDeparturePickerConfigDao
                    .getZendeRaDeparturePickerConfig(configRepository.countryProvider.getCountryCode())
                    .filter(DeparturePickerConfigMapper(configRepository, 0))
                    .toSingle(),
                DeparturePickerConfigMapper(configRepository, 1) as Function<Throwable, SingleSource<ZendeRaDeparturePickerConfigEntity>>
            ),
            SearchFunctions.flightPaxConfig as Function3<Any, Any, Any, ZendeRaDeparturePickerDataWrapper>
        )
    }
}
