/*
 * Converts coordinates between the database model, whose latitude and longitude may be null, and
 * the response model.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.database.models.Coordinate
import com.valraren.network.models.common.Coordinate as ResponseCoordinate

object CoordinateMapper {

    /**
     * The response coordinate has no null: a missing latitude or longitude is sent as 0.0.
     */
    fun mapToCoordinateResponse(coordinateEntity: Coordinate): ResponseCoordinate {
        return with(coordinateEntity) {
            ResponseCoordinate(
                latitude = latitude ?: 0.0,
                longitude = longitude ?: 0.0
            )
        }
    }

    /**
     * Copies both values as they are, so a stored null latitude that went through
     * mapToCoordinateResponse comes back as 0.0, not null.
     */
    fun mapToCoordinateDb(coordinate:ResponseCoordinate):Coordinate{
        return with(coordinate) {
            Coordinate(
                latitude = latitude,
                longitude= longitude
            )
        }
    }
}
