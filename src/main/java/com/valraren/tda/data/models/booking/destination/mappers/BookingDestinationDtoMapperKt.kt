/*
 * Exposes BookingDestinationDtoMapper's functions as extensions on the response, and each one
 * passes its receiver straight to the mapper.
 */
@file:JvmName("BookingDestinationDtoMapperKt")

package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.BookingDestinationResponse

fun BookingDestinationResponse.getDisplayName() =
    BookingDestinationDtoMapper.getDisplayName(this)

fun BookingDestinationResponse.getId() =
    BookingDestinationDtoMapper.getId(this)
