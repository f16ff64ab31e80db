/*
 * Holds Room-mapped guest counts and child ages, which default to zero and an empty list.
 */
package com.valraren.database.models.accommodation.form

import androidx.room.ColumnInfo

data class AccommodationPax(
    @ColumnInfo(name = "adults")
    val adults: Int = 0,
    @ColumnInfo(name = "children")
    val children: Int = 0,
    @ColumnInfo(name = "children_ages")
    val childrenAges: List<Int> = emptyList()
)
