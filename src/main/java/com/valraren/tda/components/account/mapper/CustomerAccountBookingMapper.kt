/*
 * Declares conversions between customer account booking responses, the stored summary entity and
 * CustomerAccountBooking models.
 */
package com.valraren.tda.components.account.mapper

import account.bookings.CustomerAccountBookingSummaryEntity
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.tda.data.models.customeraccount.CustomerAccountBooking

interface CustomerAccountBookingMapper {
    fun toCustomerAccountBookings(data: CustomerAccountBookingSummaryEntity): List<CustomerAccountBooking>
    /**
     * One booking per response, in input order.
     */
    fun mapCustomerAccountBookings(data: List<CustomerAccountBookingResponse>): List<CustomerAccountBooking>
    /**
     * Takes the same response list type as mapCustomerAccountBookings and returns the entity type
     * that toCustomerAccountBookings accepts.
     */
    fun buildQuery(bookings: List<CustomerAccountBookingResponse>): CustomerAccountBookingSummaryEntity
}
