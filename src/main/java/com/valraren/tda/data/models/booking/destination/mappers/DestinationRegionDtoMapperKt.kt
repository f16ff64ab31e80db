/*
 * Exposes all four public functions of DestinationRegionDtoMapper as extensions on
 * DestinationRegionResponse. Each passes its receiver straight to the mapper, so the mapper
 * decides what happens on null or empty lists.
 */
@file:JvmName("DestinationRegionDtoMapperKt")

package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.DestinationRegionResponse

fun DestinationRegionResponse.getDisplayName(): String {
    return DestinationRegionDtoMapper.getDisplayName(this)
}

fun DestinationRegionResponse.getId(): String {
    return DestinationRegionDtoMapper.getId(this)
}

fun DestinationRegionResponse.getRegionName(): String {
    return DestinationRegionDtoMapper.getRegionName(this)
}

fun DestinationRegionResponse.getResortName(): String {
    return DestinationRegionDtoMapper.getResortName(this)
}
