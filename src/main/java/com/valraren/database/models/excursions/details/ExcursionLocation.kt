package com.valraren.database.models.excursions.details

import androidx.room.ColumnInfo

/*
* Excursion location
* */
data class ExcursionLocation(
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "code")
    val code: String,

    @ColumnInfo(name = "name")
    val name: String
)
