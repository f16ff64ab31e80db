/*
 * Turns a ConfigurationPackageResponse from the network layer into the ConfigurationPackage domain
 * model. toConfigurationPackage maps the package info and currency through shared mappers and each
 * section through toSection. toSection builds each subsection's rooms, boards, transfers, seats,
 * luggage, flights, price breakdowns and breakdown info. Flights call toFlightLeg for every leg,
 * and price breakdowns call toPrice, which recurses into sub-prices. The object holds no state of
 * its own, so its functions can be called in any order.
 */
package app.branerix.mapping

import com.valraren.network.models.response.jalbelia.ConfigurationPackageResponse
import com.valraren.network.models.response.jalbelia.FlightLeg as FlightLegResponse
import com.valraren.network.models.response.jalbelia.Price as PriceResponse
import com.valraren.network.models.response.jalbelia.Section as SectionResponse
import com.valraren.tda.components.jalbelia.models.Board
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import com.valraren.tda.components.jalbelia.models.DirectionType
import com.valraren.tda.components.jalbelia.models.Flight
import com.valraren.tda.components.jalbelia.models.FlightLeg
import com.valraren.tda.components.jalbelia.models.LegalImage
import com.valraren.tda.components.jalbelia.models.Luggage
import com.valraren.tda.components.jalbelia.models.Price
import com.valraren.tda.components.jalbelia.models.PriceBreakDown
import com.valraren.tda.components.jalbelia.models.PriceBreakDownInfo
import com.valraren.tda.components.jalbelia.models.PriceBreakDownInfoLink
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.models.Room
import com.valraren.tda.components.jalbelia.models.Schedule
import com.valraren.tda.components.jalbelia.models.Seat
import com.valraren.tda.components.jalbelia.models.Section
import com.valraren.tda.components.jalbelia.models.Subsection
import com.valraren.tda.components.jalbelia.models.Transfer
import com.valraren.tda.components.jalbelia.models.TransferType
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import branerix.mapper.PackageInfoMapper

object ConfigurationPackageMapper {

    /**
     * Sections keep the response's order, and an empty sections list gives a package with no
     * sections.
     */
    fun toConfigurationPackage(configPackageResponse: ConfigurationPackageResponse): ConfigurationPackage {
        val packageInfo = PackageInfoMapper.map(configPackageResponse.packageInfo)

        // sections is read as a non-null list, unlike the optional lists inside each section,
        // which are checked with ?. before mapping.
        val sectionList = configPackageResponse.sections.map { it.toSection() }

        val currency = CurrencyDtoMapper.mapCurrencyFromResponse(configPackageResponse.currency)

        return ConfigurationPackage(
            packageInfo = packageInfo,
            sections = sectionList,
            currency = currency,
        )
    }

    /**
     * Copies the leg's title, airports, airport codes and directFlight flag unchanged into the
     * domain FlightLeg.
     */
    fun FlightLegResponse.toFlightLeg(): FlightLeg {
        // A missing schedule stays null rather than becoming an empty Schedule; when present,
        // every field, including the ISO dates, overlapDay and duration, is copied as is.
        val flightLegSchedule = this.schedule?.let {
            Schedule(
                departureDate = it.departureDate,
                departureTime = it.departureTime,
                arrivalDate = it.arrivalDate,

                arrivalTime = it.arrivalTime,
                isoDepartureDate = it.isoDepartureDate,
                isoArrivalDate = it.isoArrivalDate,

                overlapDay = it.overlapDay,
                duration = it.duration
            )
        }

        // stopOver is always null here, and direction is always UNKNOWN, whatever the response
        // holds. ctaTypeEnabled is null when the leg has no cta.
        return FlightLeg(
            title = this.title,
            departureAirport = this.departureAirport,
            departureAirportCode = this.departureAirportCode,
            arrivalAirport = this.arrivalAirport,
            arrivalAirportCode = this.arrivalAirportCode,
            schedule = flightLegSchedule,
            directFlight = this.directFlight,
            ctaTypeEnabled = this.cta?.enable,
            stopOver = null,
            direction = DirectionType.UNKNOWN,
        )
    }

    /**
     * Each sub-price goes through toPrice again, so nesting of any depth is kept; a null subPrice
     * stays null and an empty list stays empty.
     */
    fun PriceResponse.toPrice(): Price {
        // PriceType.fromString turns the response's type string into the enum that
        // PriceBreakdownResolver later matches against PER_PERSON and TOTAL.
        return Price(
            priceText = this.priceText,
            price = this.price,
            subPrice = this.subPrice?.map {
                it.toPrice()
            },
            type = PriceType.fromString(this.type)
        )
    }

    /**
     * A null subsections list stays null; within each subsection every optional item list is
     * mapped only when present, so null and empty lists stay distinct in the result.
     */
    fun SectionResponse.toSection(): Section {
        val subsectionList = this.subsections?.map { sectionSubsections ->
            val roomList = sectionSubsections.rooms?.map {
                // Rooms keep their id and roomIndex as given; as with every item below,
                // ctaTypeEnabled is null when the item has no cta.
                Room(
                    id = it.id,
                    title = it.title,
                    roomIndex = it.roomIndex,
                    nextPriceDescription = it.nextPriceDescription,
                    ctaTypeEnabled = it.cta?.enable
                )
            }

            // Boards copy code, description, title and next price text unchanged.
            val boardList = sectionSubsections.boards?.map {
                Board(
                    code = it.code,
                    description = it.description,
                    title = it.title,
                    nextPriceDescription = it.nextPriceDescription,
                    ctaTypeEnabled = it.cta?.enable
                )
            }

            // The transfer type is parsed with TransferType.fromString and each direction string
            // with DirectionType.fromString; a null direction list stays null rather than becoming
            // empty.
            val transferList = sectionSubsections.transfers?.map {
                Transfer(
                    title = it.title,
                    type = TransferType.fromString(it.type),
                    description = it.description,
                    direction = it.direction?.map { transferDirection ->
                        DirectionType.fromString(transferDirection)
                    },
                    ctaTypeEnabled = it.cta?.enable
                )
            }

            // Seats keep seatClass and classDescription as separate fields next to code, title and
            // description.
            val seatList = sectionSubsections.seats?.map {
                Seat(
                    classDescription = it.classDescription,
                    code = it.code,
                    description = it.description,
                    seatClass = it.seatClass,
                    title = it.title,
                    nextPriceDescription = it.nextPriceDescription,
                    ctaTypeEnabled = it.cta?.enable
                )
            }

            // Luggage items copy code, description, title and next price text, like boards.
            val luggageList = sectionSubsections.luggage?.map {
                Luggage(
                    code = it.code,
                    description = it.description,
                    title = it.title,
                    nextPriceDescription = it.nextPriceDescription,
                    ctaTypeEnabled = it.cta?.enable
                )
            }

            // Inbound and outbound legs are mapped without a null check. clubOutboundInbound is
            // copied straight from the flight, unlike the other items, which read ctaTypeEnabled
            // from cta?.enable.
            val flightsList = sectionSubsections.flights?.map { flight ->
                Flight(
                    flightId = flight.flightId,
                    inbound = flight.inbound.map { it.toFlightLeg() },
                    outbound = flight.outbound.map { it.toFlightLeg() },
                    clubOutboundInbound = flight.clubOutboundInbound,
                    nextPriceDescription = flight.nextPriceDescription
                )
            }

            // Only the prices list of each breakdown is kept, each entry mapped through toPrice so
            // nested sub-prices come along.
            val priceBreakDownList = sectionSubsections.priceBreakDown?.map { priceBreakDown ->
                PriceBreakDown(
                    prices = priceBreakDown.prices.map { it.toPrice() }
                )
            }

            // Legal images are mapped without a null check; each keeps its imageUrl.
            val priceBreakdownInfo = sectionSubsections.priceBreakDownInfo?.let {
                // A missing link stays null; when present, its text and target are copied into
                // PriceBreakDownInfoLink.
                PriceBreakDownInfo(
                    text = it.text,
                    link = it.link?.let { link ->
                        PriceBreakDownInfoLink(
                            text = link.text,
                            link = link.link
                        )
                    },
                    legalImages = it.legalImages.map { legalImage ->
                        LegalImage(
                            imageUrl = legalImage.imageUrl,
                            link = legalImage.link
                        )
                    }
                )
            }

            // The subsection keeps the response's key, title, priority, description and button
            // text, and takes the item lists built above, any of which may be null.
            Subsection(
                buttonText = sectionSubsections.buttonText,
                description = sectionSubsections.description,
                key = sectionSubsections.key,
                title = sectionSubsections.title,
                priority = sectionSubsections.priority,
                rooms = roomList,
                boards = boardList,
                transfers = transferList,
                seats = seatList,
                luggage = luggageList,
                flights = flightsList,
                priceBreakDown = priceBreakDownList,
                priceBreakDownInfo = priceBreakdownInfo
            )
        }

        // The section's key is kept unchanged; PriceBreakdownResolver finds its section by
        // matching this key.
        return Section(
            description = this.description,
            key = this.key,
            title = this.title,
            priority = this.priority,
            subsections = subsectionList
        )
    }
}
