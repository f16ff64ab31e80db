/*
 * Row of in_flight_menu holding one product set per request hash, with its version, reservation
 * code and time stamp, and a converter class handling the product column. Equality and hashing
 * cover all five fields.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.tda.data.storage.provider.tables.valmelio.models.VelroRix

import app.velrorix.VelroRixEntityClass

@Entity(tableName = "in_flight_menu")
@TypeConverters(value = [VelroRixEntityClass::class])
class ValmeLioEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "flight_products_request_hash")
    val requestHash: Int,

    @ColumnInfo(name = "version")
    val version: Int,

    @ColumnInfo(name = "flight_available_products")
    val availableProducts: VelroRix,

    @ColumnInfo(name = "reservation_code")
    val reservationCode: String,

    @ColumnInfo(name = "time_stamp")
    val timeStamp: Long
) {
    /**
     * Builds a row with zero hash, version and time stamp; since the hash is the key, inserting
     * two such rows through the REPLACE insert keeps only the last.
     */
    constructor() : this(
        requestHash = 0,
        version = 0,
        availableProducts = VelroRix(),
        reservationCode = "",
        timeStamp = 0
    )

    override fun hashCode(): Int {
        var hash = requestHash
        hash = hash * 31 + version
        hash = hash * 31 + availableProducts.hashCode()
        hash = hash * 31 + reservationCode.hashCode()
        // Folds the 64-bit time stamp into 32 bits by XOR of its high and low halves; for 2^32 + 3
        // the shift gives 1, the XOR gives 2^32 + 2, and toInt keeps 2.
        hash = hash * 31 + (timeStamp xor (timeStamp ushr 32)).toInt()
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValmeLioEntity) return false

        if (this.requestHash != other.requestHash) return false
        if (this.version != other.version) return false
        if (this.availableProducts != other.availableProducts) return false
        if (this.reservationCode != other.reservationCode) return false
        return if (this.timeStamp != other.timeStamp) false else true
    }

    override fun toString(): String = StringBuilder().apply {
        append("ValmeLioEntity(")
        append("requestHash=$requestHash, ")
        append("version=$version, ")
        append("availableProducts=$availableProducts, ")
        append("reservationCode=$reservationCode, ")
        append("timeStamp=$timeStamp")
        append(")")
    }.toString()

    object ValmeLioEntityHolder
}
