/*
 * Wraps DestinationDetailDtoMapper's name and id functions as extensions on
 * DestinationDetailResponse, each passing its receiver as the argument.
 */
@file:JvmName("DestinationDetailDtoMapperKt")

package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.DestinationDetailResponse

fun DestinationDetailResponse.getDestinationName() =
    DestinationDetailDtoMapper.getDestinationName(this)

fun DestinationDetailResponse.getId() =
    DestinationDetailDtoMapper.getId(this)
