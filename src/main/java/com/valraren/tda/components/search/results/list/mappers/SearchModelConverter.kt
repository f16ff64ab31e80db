/*
 * Copies carrier, price and schedule data field by field between the network response models and
 * the database models, in both directions. Each method accepts a null source and then returns an
 * object whose fields are all null, never null itself. The methods mirror each other in pairs, so
 * a field added to a model must be copied in both directions here, or it is lost on a round trip.
 */
package com.valraren.tda.components.search.results.list.mappers

import com.valraren.database.models.search.holiday.results.Carrier
import com.valraren.database.models.search.holiday.results.PriceInfo
import com.valraren.database.models.search.holiday.results.Schedule
import com.valraren.network.models.response.search.result.CarrierNetwork
import com.valraren.network.models.response.search.result.PriceInfoNetwork
import com.valraren.network.models.response.search.result.ScheduleNetwork

class SearchModelConverter {

    private val mapperHolder = SearchResultMapperHolder

    fun toCarrier(it: CarrierNetwork?): Carrier {
        return Carrier(
            name = it?.name,
            code = it?.code,
            carrierCode = it?.carrierCode
        )
    }

    /**
     * All six price fields are copied unchanged, including the texts and the deposit and discount
     * amounts.
     */
    fun toPriceInfo(it: PriceInfoNetwork?): PriceInfo {
        return PriceInfo(
            price = it?.price,
            previousPrice = it?.previousPrice,
            earlyBirdPriceText = it?.earlyBirdPriceText,
            discountText = it?.discountText,
            depositAmount = it?.depositAmount,
            discountAmount = it?.discountAmount
        )
    }

    /**
     * Dates and times pass through as given, with no parsing or formatting.
     */
    fun toSchedule(it: ScheduleNetwork?): Schedule {
        return Schedule(
            departureDate = it?.departureDate,
            departureTime = it?.departureTime,
            arrivalDate = it?.arrivalDate,
            arrivalTime = it?.arrivalTime
        )
    }

    /**
     * This is the inverse of toCarrier, so toCarrierNetwork(toCarrier(x)) has the same name, code
     * and carrierCode as x.
     */
    fun toCarrierNetwork(it: Carrier?): CarrierNetwork {
        return CarrierNetwork(
            name = it?.name,
            code = it?.code,
            carrierCode = it?.carrierCode
        )
    }

    fun toPriceInfoNetwork(it: PriceInfo?): PriceInfoNetwork {
        return PriceInfoNetwork(
            price = it?.price,
            previousPrice = it?.previousPrice,
            earlyBirdPriceText = it?.earlyBirdPriceText,
            discountText = it?.discountText,
            depositAmount = it?.depositAmount,
            discountAmount = it?.discountAmount
        )
    }

    fun toScheduleNetwork(it: Schedule?): ScheduleNetwork {
        return ScheduleNetwork(
            departureDate = it?.departureDate,
            departureTime = it?.departureTime,
            arrivalDate = it?.arrivalDate,
            arrivalTime = it?.arrivalTime
        )
    }

}
