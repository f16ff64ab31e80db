/*
 * Holds one booked excursion row, keyed by reference, experience and items together. The secondary
 * constructor builds a row with no items, and Room never uses the ignored no-argument one, which
 * fills in placeholder values.
 */
package com.valraren.database.tables.excursions.booked

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

/**
 * Because items is part of the key, one reference and experience can hold several rows that differ
 * only in items, and updateItems changes a row's key.
 */
@Entity(tableName = "booked_excursions", primaryKeys = ["reference", "experience_id", "items"])
data class BookedExcursionsEntity (
    @ColumnInfo(name = "reference")
    var reference: String,
    @ColumnInfo(name = "action")
    var action: String?,
    @ColumnInfo(name = "result")
    var result: Boolean?,
    @ColumnInfo(name = "client_reference")
    var clientReference: String?,
    @ColumnInfo(name = "experience_id")
    var experienceId: String,
    @ColumnInfo(name = "experience_title")
    var experienceTitle: String,
    @ColumnInfo(name = "experience_date")
    var experienceDate: String,
    @ColumnInfo(name = "email")
    var email: String,
    @ColumnInfo(name = "provider")
    var provider: String,
    @ColumnInfo(name = "orderUuid")
    var orderUuid: String?,
    @ColumnInfo(name = "status")
    var status: Int,
    @ColumnInfo(name = "items")
    val items: List<String>,
) {
    constructor(reference: String,
                action: String?,
                result: Boolean?,
                clientReference: String?,
                experienceId: String,
                experienceTitle: String,
                experienceDate: String,
                email: String,
                provider: String,
                orderUuid: String?,
                status: Int
    ): this(reference, action, result, clientReference, experienceId, experienceTitle, experienceDate, email, provider, orderUuid, status, emptyList())

    /**
     * Sets empty strings, false and status 0, so orderUuid is empty rather than null.
     */
    @Ignore constructor() : this("", "", false, "", "", "", "", "", "", "", 0, emptyList())

}
