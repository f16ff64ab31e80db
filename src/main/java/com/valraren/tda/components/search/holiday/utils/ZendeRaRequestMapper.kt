/*
 * Turns holiday search data into a ZendeRaFormRequest in two independent ways: from a stored form
 * with its config, or from the remote configuration's defaults. The form path copies airports,
 * date, flexibility, duration and passengers, letting displayedFields decide whether departure
 * airports and flexibility are sent. The configuration path fills only flexibility and the default
 * party. Both derive adult count, child count and child ages through the same pax extension
 * functions.
 */
package com.valraren.tda.components.search.holiday.utils

import app.search.pax.countAdults
import app.search.pax.countChildOrInfant
import app.search.pax.createDefaultPassengers
import app.search.pax.getChildAndInfantAges
import com.valraren.network.models.request.search.holiday.ZendeRaFormRequest
import com.valraren.network.models.response.search.holiday.config.ZendeRaConfiguration
import com.valraren.tda.components.search.holiday.repository.ZendeRaFormFields
import com.valraren.tda.components.search.pax.model.PaxConfigurationModel
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

class ZendeRaRequestMapper(
    private val dateUtils: DateUtils,
    private val utilsHolder: SearchUtilsStability
) {

    fun buildRequestFromFormEntity(
        formConfigEntity: ZendeRaFormConfigEntity,
        formEntity: ZendeRaFormEntity
    ): ZendeRaFormRequest {
        val request = ZendeRaFormRequest()
        val groupIdSupport = formConfigEntity.isFromGroupIdSupported
        val departureDate = formEntity.departureDate
        // A leap-day departure date is not formatted; null is passed to formatWithPattern in its
        // place.
        val isLeapDay = dateUtils.isLeapDay(departureDate)
        val formDate = if (isLeapDay) null else departureDate
        val displayedFields = formConfigEntity.displayedFields
        // Departure airports are sent only when displayedFields contains "from"; a null
        // displayedFields gives empty lists. With group ids supported the grouped
        // departureAirports are used, otherwise departureAirportsLeafs; a null source list leaves
        // the field null, not empty.
        request.departureAirportNames =
            if (displayedFields?.contains(ZendeRaFormFields.FROM.value) == true) {
                if (groupIdSupport) {
                    formEntity.departureAirports?.map { it.name }
                } else {
                    formEntity.departureAirportsLeafs?.map { it.name }
                }
            } else {
                emptyList()
            }
        // Destinations are always sent, regardless of displayedFields.
        request.destinationsAirportNames = formEntity.whereTo?.map { it.name }
        // Same choice of source list as for the names above, so names and ids stay aligned by
        // index.
        request.from = if (displayedFields?.contains(ZendeRaFormFields.FROM.value) == true) {
            if (groupIdSupport) {
                formEntity.departureAirports?.map { it.id }
            } else {
                formEntity.departureAirportsLeafs?.map { it.id }
            }
        } else {
            emptyList()
        }
        request.to = formEntity.whereTo?.map { it.id }
        request.departureDate = dateUtils.formatWithPattern(formDate, TuiDateFormat.FORMAT_DATE)
        // Picks the selected option, else the default one, else the first; null when the field is
        // hidden or the list is null or empty.
        val flexibility = if (displayedFields?.contains(ZendeRaFormFields.FLEXIBILITY.value) == true) {
            formEntity.flexibility?.firstOrNull { it.isSelected }
                ?: formEntity.flexibility?.firstOrNull { it.default }
                ?: formEntity.flexibility?.firstOrNull()
        } else null
        request.flexible = flexibility?.id
        request.flexibleName = flexibility?.name


        // Same selected, default, first order as flexibility, but duration is not checked against
        // displayedFields.
        val duration = formEntity.duration?.let {
            val selectedIndex = it.indexOfFirst { option -> option.isSelected }
            if (selectedIndex == -1) {
                val defaultIndex = it.indexOfFirst { option -> option.default }
                if (defaultIndex == -1) it.firstOrNull() else it[defaultIndex]
            } else {
                it[selectedIndex]
            }
        }
        request.durations = duration?.id
        request.durationName = duration?.name

        // With no passengers the counts and ages are not set and keep whatever
        // ZendeRaFormRequest() starts with.
        formEntity.passengers?.let {
            request.numberOfAdults = it.countAdults()
            request.numberOfChildren = it.countChildOrInfant()
            request.childrenAges = it.getChildAndInfantAges()
        }

        return request
    }

    fun buildRequestFromConfiguration(
        zendeRaConfiguration: ZendeRaConfiguration
    ): ZendeRaFormRequest {
        val request = ZendeRaFormRequest()
        // Flexibility is set only when isFlexibleAllowed is true; the default entry wins, else the
        // first in flexibleList.
        if (zendeRaConfiguration.flexibility?.isFlexibleAllowed == true) {
            val flexible = zendeRaConfiguration.flexibility
                ?.flexibleList?.firstOrNull { it.default }
                ?: zendeRaConfiguration.flexibility?.flexibleList?.firstOrNull()
            request.flexible = flexible?.id
            request.flexibleName = flexible?.name
        }

        // A configured pax model is built only when both party and defaults are present; otherwise
        // the no-argument PaxConfigurationModel is used, and a null baseDeepLinkUrl becomes an
        // empty string.
        val paxConfig = zendeRaConfiguration.party?.let { party ->
            zendeRaConfiguration.defaults?.let { defaults ->
                PaxConfigurationModel(
                    maxParty = party.maxParty,
                    maxAdults = party.maxAdults,
                    maxNonAdults = party.maxNonAdults,
                    infantMaxAge = party.infantMaxAge,
                    childrenMaxAge = party.childrenMaxAge,
                    maxInfantPerAdult = party.maxInfantPerAdult,
                    maxChildrenPerAdult = party.maxChildrenPerAdult,
                    minAdultsPerBooking = party.minAdultsPerBooking,
                    minAdultsPerInfant = party.minAdultsPerInfant,
                    defaultBaseDeepLinkUrl = defaults.baseDeepLinkUrl ?: "",
                    defaultAdults = defaults.adults,
                    defaultNonAdults =  defaults.nonAdults
                    )
            }
        } ?: PaxConfigurationModel()

        // The default party from that model supplies the counts and ages, so this path always sets
        // them.
        val defaultPax = paxConfig.createDefaultPassengers()
        request.numberOfAdults = defaultPax.countAdults()
        request.numberOfChildren = defaultPax.countChildOrInfant()
        request.childrenAges = defaultPax.getChildAndInfantAges()
        return request
    }

}
