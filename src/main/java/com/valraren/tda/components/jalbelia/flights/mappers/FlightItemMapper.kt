/*
 * Turns flight options and their legs into flight item UI models, using localized labels that are
 * read once when the mapper is built. findDirectionConfig picks the first and last legs of one
 * direction and settles which airline to show. mapDirection then folds that pair into one summary
 * row, while mapLeg turns a single leg into its own row.
 */
package com.valraren.tda.components.jalbelia.flights.mappers

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.jalbelia.flight.options.Leg
import com.valraren.network.models.response.jalbelia.flight.options.Option
import com.valraren.tda.R
import com.valraren.tda.components.jalbelia.flights.uimodels.BraneRixFlightItemUiModel
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.utils.NumberSymbolFormatter
import app.holidays.config.PriceMapper

class FlightItemMapper(
    internal val stringProvider: StringProvider,
    internal val numberFormatter: NumberSymbolFormatter,
    private val currencyMappers: CurrencyDtoMapper,
) {

    private val priceMapper: PriceMapper = PriceMapper

    /**
     * Labels are resolved only at construction, so a locale change needs a new mapper.
     */
    internal val multilegLabel = stringProvider.getString(R.string.holidays_flights_multileg)

    internal val flyingOutLabel = stringProvider.getString(R.string.holidays_flights_flying_out)

    internal val flyingInLabel = stringProvider.getString(R.string.holidays_flights_flying_in)

    private val legNumberLabel = stringProvider.getString(R.string.holidays_flights_leg_number)

    private val multipleAirlinesLabel =
        stringProvider.getString(R.string.holidays_flights_multiple_airlines)

    internal val showMoreLabel = stringProvider.getString(R.string.holidays_flights_show_more)

    internal val showLessLabel = stringProvider.getString(R.string.holidays_flights_show_less)

    /**
     * Builds a summary row for the whole direction. Date, departure time and duration come from
     * the first leg, and arrival time and airport from the last leg. Missing schedule values
     * become empty strings.
     */
    internal fun mapDirection(legPair: DirectionConfig): BraneRixFlightItemUiModel =
        BraneRixFlightItemUiModel(
            date = legPair.firstLeg.title,
            departHour = legPair.firstLeg.schedule?.departureTime ?: "",
            arrivalHour = legPair.lastLeg.schedule?.arrivalTime ?: "",
            departAirport = legPair.firstLeg.departureAirport,
            arrivalAirport = legPair.lastLeg.arrivalAirport,
            airline = legPair.airlineName,
            duration = legPair.firstLeg.schedule?.duration ?: "",
            airlineLogo = legPair.airlineLogo ?: "",
            isMultileg = true,
        )

    /**
     * Throws NoSuchElementException when no leg matches, because first and last with a predicate
     * fail on no match. With one matching leg, firstLeg and lastLeg are the same leg.
     */
    internal fun findDirectionConfig(option: Option, direction: LegDirection): DirectionConfig {
        val firstLeg = option.legs.first { it.direction == direction.name }
        val lastLeg = option.legs.last { it.direction == direction.name }
        // Only the end legs' carriers are compared. If they differ, the multiple airlines label is
        // shown with no logo. Two null names count as equal and yield empty strings.
        val (airline, airlineLogo) = if (firstLeg.carrierName == lastLeg.carrierName) {
            firstLeg.carrierName.orEmpty() to firstLeg.carrierImage.orEmpty()
        } else {
            multipleAirlinesLabel to null
        }
        return DirectionConfig(firstLeg, lastLeg, airline, airlineLogo)
    }

    /**
     * Fills the leg number placeholder with a one-based count, so index 0 yields "1".
     */
    fun legNumberText(index: Int) =
        stringProvider.getStringByKey(
            legNumberLabel, "\\[leg_number\\]" to (index + 1).toString(),
        )
    internal fun mapLeg(leg: Leg): BraneRixFlightItemUiModel =
        BraneRixFlightItemUiModel(
            date = leg.title,
            departHour = leg.schedule?.departureTime ?: "",
            arrivalHour = leg.schedule?.arrivalTime ?: "",
            departAirport = leg.departureAirport,
            arrivalAirport = leg.arrivalAirport,
            airline = leg.carrierName.orEmpty(),
            duration = leg.schedule?.duration ?: "",
            airlineLogo = leg.carrierImage.orEmpty(),
            isMultileg = false,
        )

    internal data class DirectionConfig(
        val firstLeg: Leg,
        val lastLeg: Leg,
        val airlineName: String,
        val airlineLogo: String?,
    )

    companion object
}
