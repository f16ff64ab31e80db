/*
 * Jackson-mapped order response holding identifiers, a cancel flag, booking time, status, price
 * and item strings, plus a nested Customer and optional RefundPolicy entries. bookingDate is
 * parsed from a string with seconds precision and no time zone in its pattern.
 */
package com.valraren.network.models.response.excursions.order

import annotations.PropertyGetter
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The JVM getter for isCancelable is renamed to getIsCancelable. status is the only var, so it can
 * change after parsing. refundPolicies is the only optional field and stays null when absent.
 */
data class Order (
    @JsonProperty(
        "reservationCode",
        required = true
    )
    val reservationCode : String,

    @JsonProperty(
        "uuid",
        required = true
    )
    val uuid: String,

    @get:JvmName("getIsCancelable")
    @get:PropertyGetter
    @JsonProperty(
        "isCancelable",
        required = true
    )
    val isCancelable: Boolean,

    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty(
        "bookingDate",
        required = true
    )
    val bookingDate: Date,

    @JsonProperty(
        "status",
        required = true
    )
    var status: String,

    @JsonProperty(
        "customer",
        required = true
    )
    val customer: Customer,

    @JsonProperty(
        "price",
        required = true
    )
    val price: Double,

    @JsonProperty(
        "refundPolicies"
    )
    val refundPolicies: List<RefundPolicy>? = null,

    @JsonProperty(
        "orderItems",
        required = true
    )
    val orderItems: List<String>
)
