/*
 * Turns a flight options response into UI tab containers, one per date in the response, each
 * holding a tab header and the flight cards for that date. Each date gets a from-price or
 * no-flights subtitle, then each option becomes a multileg card or a simple card, chosen by its
 * multiLeg flag. Once every tab is built, the card selector runs over each tab's list with the
 * package id. The returned container also carries the mapped currency and pax assignments. The
 * public repository is not used here; the step functions reach it through this mapper.
 */
package app.branerix.flights

import app.holidays.config.CardSelector
import app.holidays.config.PriceMapper
import app.branerix.mapping.AssignedPaxMapper
import app.elsaza.BraneRixFlightOptionUiResponseContainer
import app.elsaza.BraneRixFlightOptionsTabContainer
import app.elsaza.BraneRixFlightTabUiModel
import com.valraren.network.models.response.jalbelia.flight.options.FlightOptionsResponse
import com.valraren.tda.R
import com.valraren.tda.components.jalbelia.flights.mappers.MapperStability
import com.valraren.tda.components.jalbelia.flights.mappers.FlightItemMapper
import com.valraren.tda.components.jalbelia.flights.mappers.LegDirection
import com.valraren.tda.components.jalbelia.flights.uimodels.BraneRixFlightItemUiModel
import com.valraren.tda.components.jalbelia.flights.uimodels.BraneRixFlightUiModel
import com.valraren.tda.components.jalbelia.flights.uimodels.BraneRixMultilegFlightUiModel
import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import java.util.ArrayList

/**
 * Mapper to convert the response to a set of models
 */
class FlightOptionsMapper(
    val repository: BraneRixRepository,
    private val mapper: FlightItemMapper,
    private val stabilityMarker: MapperStability,
    private val cardSelector: CardSelector,
    private val currencyMapper: CurrencyDtoMapper,
) {

    /**
     * Tabs follow the order of response.dates. An empty dates list still returns a container, with
     * no tabs but with mapped currency and pax.
     */
    fun mapFlightOptions(
        response: FlightOptionsResponse,
        packageId: String
    ): BraneRixFlightOptionUiResponseContainer {

        val flightsTabs: MutableList<BraneRixFlightOptionsTabContainer> = mutableListOf()

        response.dates.forEach { date ->

            val price = if(date.options.isNotEmpty()) {

                // The currency symbol and position set how this date's price is formatted.
                val currency = currencyMapper.mapCurrencyFromResponse(response.currency)

                // Only the display value of the price pair is used for the subtitle; the price
                // type is dropped.
                val (priceToDisplay, _) = PriceMapper.toPricePair(date.price)

                // Formats the date's displayed price with the currency, passing 0 for both
                // trailing arguments.
                val formattedInfantPrice = mapper.numberFormatter.format(
                    priceToDisplay,
                    currency.symbol,
                    currency.position,
                    0,
                    0
                )

                // Looks up the from-price template by resource, then swaps its [price] token for
                // the formatted price. The pattern's brackets are backslash-escaped, so it targets
                // that literal token.
                mapper.stringProvider.getStringByKey(
                    key = mapper.stringProvider.getString(R.string.holidays_flights_from_price),
                    Pair("\\[price\\]", formattedInfantPrice)
                )
            } else {
                // A date with no options shows the no-flights text instead of a price.
                mapper.stringProvider.getString(R.string.holidays_flights_no_flights)
            }

            // active is true only when the date has at least one option. The paging fields are
            // copied from the date unchanged.
            val tab = BraneRixFlightTabUiModel(
                title = date.date,
                isoDate = date.isoDate,
                subtitle = price,
                selected = date.selected,
                active = date.options.any(),
                currentPage = date.currentPage,
                numberOfPages = date.numberOfPages,
                resultsPerPage = date.resultsPerPage,
            )

            // Each option becomes one card. multiLeg must be exactly true, so null and false both
            // take the simple branch.
            val listOfFlights =
                date.options.map { item ->
                    if (item.multiLeg == true) {
                        // run on legs only scopes the call; each direction's summary comes from
                        // the mapper's lookup on the whole item.
                        val outbound = item.legs.run {
                            val outbound = mapper.findDirectionConfig(item, LegDirection.OUTBOUND)
                            mapper.mapDirection(outbound)
                        }
                        val inbound = item.legs.run {
                            val inbound = mapper.findDirectionConfig(item, LegDirection.INBOUND)
                            mapper.mapDirection(inbound)
                        }

                        val outboundLegs = ArrayList<BraneRixFlightItemUiModel>()
                        // Legs match when their direction string equals the enum name. The index
                        // restarts at 0 for each direction, so the first outbound leg and the
                        // first inbound leg both get legNumberText(0).
                        item.legs.filter { it.direction == LegDirection.OUTBOUND.name }.forEachIndexed { index, leg ->

                            val legNumber = mapper.legNumberText(index)
                            // A null schedule leaves the date suffix, both times and the duration
                            // as empty strings, giving for example "label - number - ".
                            val schedule = leg.schedule

                            outboundLegs.add(
                                BraneRixFlightItemUiModel(
                                    date = "${mapper.flyingOutLabel} - $legNumber - ${schedule?.departureDate.orEmpty()}",
                                    departHour = schedule?.departureTime.orEmpty(),
                                    arrivalHour = schedule?.arrivalTime.orEmpty(),
                                    departAirport = leg.departureAirport,
                                    arrivalAirport = leg.arrivalAirport,
                                    airline = leg.carrierName.orEmpty(),
                                    duration = schedule?.duration.orEmpty(),
                                    airlineLogo = leg.carrierImage.orEmpty(),
                                    isMultileg = false
                                )
                            )
                        }

                        // Mirrors the outbound loop with the flying-in label. Each expanded leg
                        // item is marked isMultileg false, even inside a multileg card.
                        val inboundLegs = ArrayList<BraneRixFlightItemUiModel>()
                        item.legs.filter { it.direction == LegDirection.INBOUND.name }.forEachIndexed { index, leg ->

                            val legNumber = mapper.legNumberText(index)
                            val schedule = leg.schedule

                            inboundLegs.add(
                                BraneRixFlightItemUiModel(
                                    date = "${mapper.flyingInLabel} - $legNumber - ${schedule?.departureDate.orEmpty()}",
                                    departHour = schedule?.departureTime.orEmpty(),
                                    arrivalHour = schedule?.arrivalTime.orEmpty(),
                                    departAirport = leg.departureAirport,
                                    arrivalAirport = leg.arrivalAirport,
                                    airline = leg.carrierName.orEmpty(),
                                    duration = schedule?.duration.orEmpty(),
                                    airlineLogo = leg.carrierImage.orEmpty(),
                                    isMultileg = false
                                )
                            )
                        }

                        // The discounted price shows as the bottom text through toString. The
                        // secondary price is fixed at 0 and showing both prices is off.
                        val (discountedPrice, priceType) = PriceMapper.toPricePair(item.price)
                        BraneRixMultilegFlightUiModel(
                            selected = item.selected,
                            bottomText = discountedPrice.toString(),
                            elementId = item.packageId,
                            expanded = false,
                            price = discountedPrice,
                            secondaryPrice = 0f,
                            priceType = priceType,
                            showBothPrices = false,
                            flightOutboundSimple = outbound,
                            flightInboundSimple = inbound,
                            flightsOutboundExpanded = outboundLegs,
                            flightsInboundExpanded = inboundLegs,
                            multiLegTitle = mapper.multilegLabel,
                            showLess = mapper.showLessLabel,
                            showMore = mapper.showMoreLabel,
                        )
                    } else {
                        // first throws NoSuchElementException when the option has no leg in that
                        // direction. A simple option therefore needs at least one outbound and one
                        // inbound leg; any later legs in a direction are ignored.
                        val outboundItem = item.legs.first { it.direction == LegDirection.OUTBOUND.name }.let { leg -> mapper.mapLeg(leg,) }
                        val inboundItem = item.legs.first { it.direction == LegDirection.INBOUND.name }.let { leg -> mapper.mapLeg(leg,) }
                        val (discountedPrice, priceType) = PriceMapper.toPricePair(item.price)
                        BraneRixFlightUiModel(
                            selected = item.selected,
                            bottomText = discountedPrice.toString(),
                            elementId = item.packageId,
                            price = discountedPrice,
                            secondaryPrice = 0f,
                            priceType = priceType,
                            showBothPrices = false,
                            flightOutbound = outboundItem,
                            flightInbound = inboundItem
                        )
                    }
                }

            flightsTabs.add(
                BraneRixFlightOptionsTabContainer(
                    tab = tab,
                    listOfFlights = listOfFlights
                )
            )
        }

        // Selection runs only after all tabs are built, once per tab, always with the same package
        // id.
        flightsTabs.forEach { tab ->
            cardSelector.selectCard(
                packageId,
                tab.listOfFlights
            )
        }

        // Currency and pax are mapped once from the whole response, not per date.
        return BraneRixFlightOptionUiResponseContainer(
            tabContainers = flightsTabs,
            currency = currencyMapper.mapCurrencyFromResponse(response.currency),
            pax = assignedPaxMapper.toPaxAssignments(response.pax)
        )
    }

    /**
     * Holds the AssignedPaxMapper object itself; it is read only by the return statement above.
     */
    private val assignedPaxMapper = AssignedPaxMapper
}
