/*
 * Maps a booking's payment summary from JSON through Jackson, holding amounts as Long values and
 * two optional due dates.
 */
package com.valraren.network.models.response.booking.manage.payments

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import deserializer.AdditionalSectionMapper
import java.util.Date

/**
 * The four amounts without defaults (remainingAmount, paidAmount, totalPrice, basePrice) must be
 * supplied, while the deposit fields, both dates and priceSpecification fall back to null. Both
 * due dates are read by AdditionalSectionMapper instead of Jackson's default Date handling.
 */
data class PriceInfo(
    @JsonProperty("remainingAmount") val remainingAmount: Long,
    @JsonProperty("depositAmount") val depositAmount: Long? = null,
    @JsonProperty("depositDueDate") @JsonDeserialize(using = AdditionalSectionMapper::class) val depositDueDate: Date? = null,
    @JsonProperty("paidAmount") val paidAmount: Long,
    @JsonProperty("totalPrice") val totalPrice: Long,
    @JsonProperty("basePrice") val basePrice: Long,
    @JsonProperty("totalPriceDueDate") @JsonDeserialize(using = AdditionalSectionMapper::class) val totalPriceDueDate: Date? = null,
    @JsonProperty("priceSpecification") val priceSpecification: List<PriceSpecification>? = null
)
