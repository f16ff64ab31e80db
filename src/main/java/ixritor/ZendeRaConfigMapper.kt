/*
 * Turns search configuration data into storage entities tagged with the session's user id as their
 * country code. mapConfigResponse splits one configuration response into a search-config entity
 * and a results-config entity. buildFormConfigEntity combines a search configuration, a results
 * configuration and a search response into the form configuration. That form configuration holds
 * the displayed fields, required fields, default option lists, party and defaults, the default
 * sort option and the group-id support flags.
 */
package ixritor

import appcontext.TimeProvider
import app.session2.SessionStorage
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.network.models.response.search.holiday.config.ZendeRaConfiguration
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaConfigurationResponse
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaResultsConfiguration
import com.valraren.tda.components.search.holiday.repository.ZendeRaFormFields
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsConfigEntity

class ZendeRaConfigMapper(
    val cache: TimeProvider,
    val countryProvider: SessionStorage
) {

    fun mapConfigResponse(
        zendeRaConfigurationResponse: ZendeRaConfigurationResponse
    ): Pair<ZendeRaConfigEntity, ZendeRaResultsConfigEntity> {
        // The same user id becomes the country code on both entities.
        val isoCode = countryProvider.getUserId()
        // The time is read once, so both entities get the same timestamp.
        val timeStamp = System.currentTimeMillis()

        // A missing search part still produces an entity, wrapping a default-constructed
        // configuration instead of null; results are handled the same way below.
        val searchConfigurationEntity = zendeRaConfigurationResponse.searchResponse ?: ZendeRaConfiguration()
        val entity = ZendeRaConfigEntity(
            countryCode = isoCode,
            zendeRaConfiguration = searchConfigurationEntity
        )
        entity.timeStamp = timeStamp
        val searchResultsConfigurationEntity = zendeRaConfigurationResponse.resultsResponse ?: ZendeRaResultsConfiguration()
        val resultsConfigurationEntity = ZendeRaResultsConfigEntity(
            zendeRaResultsConfiguration = searchResultsConfigurationEntity,
            countryCode = isoCode
        )
        resultsConfigurationEntity.timeStamp = timeStamp

        return Pair(entity, resultsConfigurationEntity)
    }

    fun buildFormConfigEntity(
        zendeRaConfiguration: ZendeRaConfiguration,
        zendeRaResultsConfiguration: ZendeRaResultsConfiguration,
        response: ZendeRaResponse
    ): ZendeRaFormConfigEntity {
        // Display order is FROM only when a departure-airport config exists with toShow set, then
        // TO, DEPARTURE_DATE, DURATION and PAX, then FLEXIBILITY if allowed. For example, no
        // departureAirport and flexibility allowed gives TO, DEPARTURE_DATE, DURATION, PAX,
        // FLEXIBILITY.
        val fieldsToShow = mutableListOf<String>()
        // Departure Airport
        zendeRaConfiguration.departureAirport?.let {
            if (it.toShow) {
                fieldsToShow.add(ZendeRaFormFields.FROM.value)
            }
        }
        fieldsToShow.addAll(
            listOf(
                ZendeRaFormFields.TO.value,
                ZendeRaFormFields.DEPARTURE_DATE.value,
                ZendeRaFormFields.DURATION.value,
                ZendeRaFormFields.PAX.value
            )
        )
        // Flexibility
        zendeRaConfiguration.flexibility?.let {
            if (it.isFlexibleAllowed) {
                fieldsToShow.add(ZendeRaFormFields.FLEXIBILITY.value)
            }
        }
        // Country code and timestamp are read afresh here, not taken from mapConfigResponse. The
        // nested requiredFields lists are flattened into one, with null giving empty, and
        // filterNotNull fits the flexibility options into a non-null list. Each group-id flag is
        // false when its flightsFrom or destinationsList part is absent.
        return ZendeRaFormConfigEntity(
            countryCode = countryProvider.getUserId(),
            timeStamp = System.currentTimeMillis(),
            displayedFields = fieldsToShow,
            fieldsRequiredToPerformSearch = zendeRaConfiguration.requiredFields?.flatten().orEmpty(),
            defaultFlexibilityOptions = SearchOptionMapper.mapFlexibleOptions(zendeRaConfiguration).filterNotNull(),
            defaultDurationOptions = SearchOptionMapper.mapDurations(response),
            party = zendeRaConfiguration.party,
            defaults = zendeRaConfiguration.defaults,
            defaultSortingOptionId = zendeRaResultsConfiguration.sortingOptions?.firstOrNull {
                // Only an explicit true counts, so options whose default is null or false are
                // skipped; if none matches, the sorting id is null.
                it.default == true
            }?.id,
            isFromGroupIdSupported = response.flightsFrom?.isGroupIdSupported ?: false,
            isToGroupIdSupported = response.destinationsList?.isGroupIdSupported
                ?: false
        )
    }
}
