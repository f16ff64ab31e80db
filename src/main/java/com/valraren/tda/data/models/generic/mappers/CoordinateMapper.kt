package com.valraren.tda.data.models.generic.mappers

import com.valraren.database.models.Coordinate
import com.valraren.network.models.common.Coordinate as ResponseCoordinate

object CoordinateMapper {

    /**
     * Null latitude or longitude stays null in both directions. No default coordinate is
     * substituted.
     */
    fun mapToCoordinateResponse(coordinateEntity: Coordinate): ResponseCoordinate {
        return with(coordinateEntity) {
            ResponseCoordinate(
                latitude = latitude.takeIf { it != null},
                longitude = longitude.takeIf { it != null}
            )
        }
    }

    fun mapToCoordinateDb(coordinate:ResponseCoordinate):Coordinate{
        return with(coordinate) {
            Coordinate(
                latitude = latitude,
                longitude= longitude
            )
        }
    }
}
