/*
 * Reads a room's type, or an empty string when it is null.
 */
package com.valraren.tda.components.search.results.list.mappers

import com.valraren.database.models.search.holiday.results.Room

val RoomTypeExtractor: (Room) -> String = { it.roomType ?: "" }
