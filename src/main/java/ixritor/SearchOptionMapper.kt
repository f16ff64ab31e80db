/*
 * Converts a search response's duration list and a configuration's flexibility list into app-side
 * option models by copying default, id and name field by field. A null list, or a null flexibility
 * object, yields an empty list.
 */
package ixritor

import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.network.models.response.search.holiday.config.ZendeRaConfiguration
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption

object SearchOptionMapper {
    
    fun mapDurations(response: ZendeRaResponse): List<DurationOption> {
        return response.durations?.map {
            DurationOption(
                default = it.default,
                id = it.id,
                name = it.name
            )
        }.orEmpty()
    }
    
    /**
     * The return type allows null elements, but each mapped element is a newly built
     * FlexibleOption; buildFormConfigEntity still filters nulls.
     */
    fun mapFlexibleOptions(configuration: ZendeRaConfiguration): List<FlexibleOption?> {
        return configuration.flexibility?.flexibleList?.map {
            FlexibleOption(
                default = it.default,
                id = it.id,
                name = it.name
            )
        }.orEmpty()
    }
    
}
