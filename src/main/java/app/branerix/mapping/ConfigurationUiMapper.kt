/*
 * Turns a ConfigurationPackage into the configurator screen's list of UI models plus a price
 * footer and a price model. The list starts with one overview card. Each non-price section then
 * adds a header, a separator, optional subheaders, one card per room, board, transfer, luggage,
 * flight or seat, and a closing separator. PriceBreakdownResolver supplies the breakdown, and
 * through its packageRepository and stringProvider it also supplies the formatted price and footer
 * labels.
 */
package app.branerix.mapping

import app.braze.contentcards.ContentCardMapper
import app.hotelcheckin.response.JalbeLiaUiModel
import app.hotelcheckin.response.PriceModel
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.addSeparatorModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.SubHeaderTextUIModel
import com.valraren.tda.components.jalbelia.flights.uimodels.BraneRixFlightItemUiModel
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import com.valraren.tda.components.jalbelia.uimodels.JalbeLiaFlightCardUiModel
import com.valraren.tda.components.jalbelia.uimodels.JalbeLiaGenericCardUiModel
import com.valraren.tda.components.jalbelia.uimodels.JalbeLiaHeaderUiModel
import com.valraren.tda.components.jalbelia.uimodels.JalbeLiaOverviewUiModel
import com.valraren.tda.components.pridevo.uimodels.PriceFooterUIModel

class ConfigurationUiMapper(
    val sectionHolder: ConfigurationSectionHolder,
    val marker: ConfigurationMarker,
    val priceCalculator: PriceBreakdownResolver,
    val resourceProvider: ContentCardMapper,
) {

    /**
     * Returns the screen model and the resolved price model as a pair; priceBreakdownFlag is
     * passed unchanged to resolvePriceBreakdown and affects nothing else here.
     */
    fun mapConfiguration(
        response: ConfigurationPackage,
        priceBreakdownFlag: Boolean?,
    ): Pair<JalbeLiaUiModel, PriceModel> {

        // Null departureDate, children and image become empty strings, so the overview card always
        // gets non-null text; the list holds exactly one element so it can be concatenated with
        // the section items later.
        val overview =
            listOf(
                JalbeLiaOverviewUiModel(
                    response.packageInfo.name,
                    response.packageInfo.location,
                    response.packageInfo.departureDate ?: "",
                    response.packageInfo.duration,
                    response.packageInfo.adult,
                    response.packageInfo.children ?: "",
                    imageUrl = response.packageInfo.image ?: ""
                )
            )
        val sectionItems = ArrayList<BaseViewModel>()
        // Price breakdown sections are left out of the list
        val listedSections =
            response.sections.filter { it.key != "priceBreakdown" && it.key != "priceBreakdownBottom" }
        // Items for each section come in this order: header, separator 20010, then for each
        // subsection its subheader and cards in the fixed order rooms, boards, transfers, luggage,
        // flights, seats, and finally separator 20005. For example, a section with one subsection
        // holding two rooms yields header, separator, subheader, two ROOM cards, separator.
        for (section in listedSections) {
            sectionItems.add(JalbeLiaHeaderUiModel(section.title))
            sectionItems.addSeparatorModel(20010)
            // A null subsections list adds nothing between the two separators, and each null card
            // list below is skipped in the same way.
            section.subsections?.forEach { subsection ->
                if (subsection.key != "Flights") {
                    sectionItems.add(SubHeaderTextUIModel(subsection.title))
                }
                // Every card uses ctaTypeEnabled == true, so a null flag counts as disabled, and a
                // null buttonText becomes an empty string; only room cards also carry id and
                // roomIndex, and transfer cards get an empty price description.
                subsection.rooms?.forEach { room ->
                    sectionItems.add(
                        JalbeLiaGenericCardUiModel(
                            subsection.buttonText ?: "",
                            room.nextPriceDescription,
                            room.ctaTypeEnabled == true,
                            "ROOM",
                            room.title,
                            room.id,
                            room.roomIndex
                        )
                    )
                }
                subsection.boards?.forEach { board ->
                    sectionItems.add(
                        JalbeLiaGenericCardUiModel(
                            subsection.buttonText ?: "",
                            board.nextPriceDescription,
                            board.ctaTypeEnabled == true,
                            "BOARD",
                            board.title
                        )
                    )
                }
                subsection.transfers?.forEach { transfer ->
                    sectionItems.add(
                        JalbeLiaGenericCardUiModel(
                            subsection.buttonText ?: "",
                            "",
                            transfer.ctaTypeEnabled == true,
                            "TRANSFER",
                            transfer.title
                        )
                    )
                }
                subsection.luggage?.forEach { luggage ->
                    sectionItems.add(
                        JalbeLiaGenericCardUiModel(
                            subsection.buttonText ?: "",
                            luggage.nextPriceDescription,
                            luggage.ctaTypeEnabled == true,
                            "LUGGAGE",
                            luggage.title
                        )
                    )
                }
                subsection.flights?.forEach { flight ->
                    val outboundFirst = flight.outbound.first()
                    val outboundLast = flight.outbound.last()
                    val inboundFirst = flight.inbound.first()
                    val inboundLast = flight.inbound.last()
                    // A direction has stops when it has more than one leg; for outbound legs A to
                    // B and B to C, the item shows A's departure time and airport, C's arrival
                    // time and airport, and hasOutboundStops is true.
                    val hasInboundStops = flight.inbound.size > 1
                    val hasOutboundStops = flight.outbound.size > 1
                    val inboundItem = BraneRixFlightItemUiModel(
                        inboundFirst.title,
                        inboundFirst.schedule?.departureTime ?: "",
                        inboundLast.schedule?.arrivalTime ?: "",
                        inboundFirst.departureAirport,
                        inboundLast.arrivalAirport,
                        "",
                        "",
                        "",
                        hasInboundStops
                    )
                    val outboundItem = BraneRixFlightItemUiModel(
                        outboundFirst.title,
                        outboundFirst.schedule?.departureTime ?: "",
                        outboundLast.schedule?.arrivalTime ?: "",
                        outboundFirst.departureAirport,
                        outboundLast.arrivalAirport,
                        "",
                        "",
                        "",
                        hasOutboundStops
                    )
                    // The card's enabled flag comes from the first outbound leg rather than from
                    // the flight itself, and the outbound item is passed before the inbound one.
                    sectionItems.add(
                        JalbeLiaFlightCardUiModel(
                            subsection.buttonText ?: "",
                            flight.nextPriceDescription,
                            flight.outbound.first().ctaTypeEnabled == true,
                            "FLIGHT",
                            outboundItem,
                            inboundItem,
                            null
                        )
                    )
                }
                subsection.seats?.forEach { seat ->
                    sectionItems.add(
                        JalbeLiaGenericCardUiModel(
                            subsection.buttonText ?: "",
                            seat.nextPriceDescription,
                            seat.ctaTypeEnabled == true,
                            "SEATS",
                            seat.title
                        )
                    )
                }
            }
            sectionItems.addSeparatorModel(20005)
        }
        val plus = overview.plus(sectionItems)
        // This first resolved breakdown supplies only the price value and type that are formatted
        // with the package currency.
        val resolvePriceBreakdown1 = priceCalculator.resolvePriceBreakdown(response, priceBreakdownFlag)
        val formatPriceText = priceCalculator.packageRepository.formatPriceText(
            price = resolvePriceBreakdown1.priceValue,
            priceType = resolvePriceBreakdown1.priceType,
            currency = response.currency
        )
        // Both footer labels are fixed string resources; only the price text depends on the
        // package.
        val priceFooter = PriceFooterUIModel(
            price = formatPriceText,
            priceBreakdownLabel = priceCalculator.stringProvider.getString(R.string.holidays_price_breakdown_footer),
            personaliseHolidayLabel = priceCalculator.stringProvider.getString(R.string.holidays_configurator_confirm_cta)
        )
        // The breakdown is resolved again with the same arguments, and this second result is what
        // the caller receives as the PriceModel.
        val resolvePriceBreakdown = priceCalculator.resolvePriceBreakdown(response, priceBreakdownFlag)
        return  Pair(JalbeLiaUiModel(plus, priceFooter)
            , resolvePriceBreakdown)
    }

    class Holder {

    }

}
