/*
 * Maps price details from the network response to the domain model or the database entity, and
 * from the entity back to the network model. Currency conversion in each direction is handed to
 * the injected CurrencyDtoMapper, while each price in the list is mapped here and keeps its order.
 * Only the domain path turns the passenger type string into an enum; the database and network
 * paths copy the string unchanged.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.PaxType
import com.valraren.tda.data.models.generic.Price
import com.valraren.tda.data.models.generic.PriceDetails
import com.valraren.database.models.excursions.details.PaxType as PaxTypeDB
import com.valraren.database.models.excursions.details.Price as PriceDB
import com.valraren.database.models.excursions.details.PriceDetails as PriceDetailsDB
import com.valraren.network.models.response.common.currency.PaxType as PaxTypeNetwork
import com.valraren.network.models.response.common.currency.Price as PriceNetwork
import com.valraren.network.models.response.common.currency.PriceDetails as PriceDetailsNetwork

class PriceDetailsDtoMapper(private val currencyMapper: CurrencyDtoMapper) {
    fun mapPriceDetails(priceDetails: PriceDetailsNetwork): PriceDetails {
        val currency: Currency = currencyMapper.mapCurrencyFromResponse(priceDetails.currency)
        return PriceDetails(
            currency = currency,
            prices = priceDetails.prices.map(::mapPrice)
        )
    }

    fun mapPriceDetailsToEntity(priceDetails: PriceDetailsNetwork) =
        PriceDetailsDB(
            currency = currencyMapper.mapCurrencyToEntity(priceDetails.currency),
            prices = priceDetails.prices.map(::mapPriceToEntity)
        )

    fun mapPriceDetailsToResponse(priceDetails: PriceDetailsDB) =
        PriceDetailsNetwork(
            currency = currencyMapper.mapCurrencyToApi(priceDetails.currency),
            prices = priceDetails.prices.map(::mapPriceToResponse)
        )

    private fun mapPrice(price: PriceNetwork): Price {
        return Price(
            paxType = PaxType(
                type = mapType(price.paxType.type)
            ),
            price = price.price
        )
    }

    /**
     * The raw passenger type string is stored as it is, so a value the domain enum does not know
     * still survives to the database and back to the network model.
     */
    private fun mapPriceToEntity(price: PriceNetwork) =
        PriceDB(
            paxType = PaxTypeDB(
                type = price.paxType.type
            ),
            price = price.price
        )

    private fun mapPriceToResponse(price: PriceDB) =
        PriceNetwork(
            paxType = PaxTypeNetwork(
                type = price.paxType.type
            ),
            price = price.price
        )

    /**
     * Matching is exact and case-sensitive against the enum names: "ADULT" gives ADULT, while
     * "adult", null or any other value gives UNKNOWN.
     */
    private fun mapType(type: String?): PaxType.Type {
        return when (type) {
            PaxType.Type.ADULT.name -> PaxType.Type.ADULT
            PaxType.Type.CHILD.name -> PaxType.Type.CHILD
            PaxType.Type.INFANT.name -> PaxType.Type.INFANT
            else -> PaxType.Type.UNKNOWN
        }
    }
}
