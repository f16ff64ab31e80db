/*
 * Converts booking summaries between the database model and the network response model, in both
 * directions, copying each summary with its passengers, product summaries and optional unsupported
 * notice with its call to action. The two functions mirror each other: toNetworkBookingSummaries
 * builds response objects from stored rows, and toDatabaseBookingSummaries does the reverse. Both
 * keep list size and order, and a null productSummaries, unsupported or cta stays null rather than
 * becoming empty. The mapping adds only three defaults: null passenger fullName and surname become
 * "" toward the network, a null bookingType becomes "OTHER" toward the database, and the database
 * passenger's second constructor argument is always null.
 */
package app.mapper

import com.valraren.database.models.summary.BookingSummary
import com.valraren.network.models.response.booking.summary.Passenger
import com.valraren.network.models.response.booking.summary.ProductSummary

/**
 * Stateless singleton, so both functions can be called from anywhere without setup.
 */
object BookingSummaryMapper {

    /**
     * Maps each stored summary to one response summary in the same order, and an empty list gives
     * an empty list. A passenger whose surname is null is sent with surname "", and the same holds
     * for fullName. The unqualified Passenger and ProductSummary here are the imported network
     * types. The network BookingSummary, Unsupported and CallToAction need full package names
     * because the database BookingSummary is the one imported.
     */
    fun toNetworkBookingSummaries(bookingSummaries: List<BookingSummary>) = bookingSummaries.map { summary ->
         com.valraren.network.models.response.booking.summary.BookingSummary(
            reservationCode = summary.reservationCode,
            brand = summary.brand,
            userName = summary.userName,
            startDate = summary.startDate,
            endDate = summary.endDate,
            passengers = summary.passengers.map { passenger ->
                 Passenger(
                    fullName = passenger.fullName ?: "",
                    firstName = passenger.firstName,
                    surname = passenger.surname ?: "",
                    leadBookerIndicator = passenger.leadBookerIndicator
                )
            },
            productSummaries = summary.productSummaries?.map { productSummary ->
                 ProductSummary(
                    productType = productSummary.productType,
                    productSubType = productSummary.productSubType,
                    productName = productSummary.productName
                )
            },
            imageType = summary.imageType,
            destination = summary.destination,
            includeInHighlights = summary.includeInHighlights,
            bookingType = summary.bookingType,
            packageType = summary.packageType,
            unsupported = summary.unsupported?.let { unsupported ->
                 com.valraren.network.models.response.booking.summary.Unsupported(
                    code = unsupported.code,
                    message = unsupported.message,
                    cta = unsupported.cta?.let { cta ->
                         com.valraren.network.models.response.common.cta.simplecta.CallToAction(
                            icon = cta.icon,
                            type = cta.type,
                            target = cta.target,
                            title = cta.title,
                            subtitle = cta.subtitle,
                            image = cta.image,
                            brandLogo = cta.brandLogo,
                            setCookie = cta.setCookie
                        )
                    }
                )
            }
        )
    }

    /**
     * Maps response summaries back into database summaries, one per input and in the same order. A
     * summary received with bookingType null is saved with "OTHER", and the passenger list is made
     * mutable. Database Passenger arguments are passed by position with null in the second slot,
     * so any change to that constructor's parameter order must be matched here. Database types are
     * fully qualified because the imports name the network Passenger and ProductSummary.
     */
    fun toDatabaseBookingSummaries(bookingSummaries: List<com.valraren.network.models.response.booking.summary.BookingSummary>) =
        bookingSummaries.map { summary ->

            BookingSummary(
                reservationCode = summary.reservationCode,
                brand = summary.brand,
                userName = summary.userName,
                startDate = summary.startDate,
                endDate = summary.endDate,
                passengers = summary.passengers.map { passenger ->
                    com.valraren.database.models.summary.Passenger(
                        passenger.fullName,
                        null,
                        passenger.firstName,
                        passenger.surname,
                        passenger.leadBookerIndicator
                    )
                }.toMutableList(),
                productSummaries = summary.productSummaries?.map { productSummary ->
                    com.valraren.database.models.summary.ProductSummary(
                        productType = productSummary.productType,
                        productSubType = productSummary.productSubType,
                        productName = productSummary.productName
                    )
                },
                imageType = summary.imageType,
                destination = summary.destination,
                includeInHighlights = summary.includeInHighlights,
                bookingType = summary.bookingType ?: "OTHER",
                packageType = summary.packageType,
                unsupported = summary.unsupported?.let { unsupported ->
                    com.valraren.database.models.summary.Unsupported(
                        code = unsupported.code,
                        message = unsupported.message,
                        cta = unsupported.cta?.let { cta ->
                            com.valraren.database.models.CallToAction(
                                icon = cta.icon,
                                type = cta.type,
                                target = cta.target,
                                title = cta.title,
                                subtitle = cta.subtitle,
                                image = cta.image,
                                brandLogo = cta.brandLogo,
                                setCookie = cta.setCookie
                            )
                        }
                    )
                }
            )
        }

}
