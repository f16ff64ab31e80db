/*
 * Defines the Room row for one transfer leg in the transfers_info table, flattening booking,
 * flight, hotel, airport, pickup and vehicle details into columns. Nullable properties become
 * nullable columns, and every non-null one must be given on each insert.
 */
package com.valraren.tda.data.storage.provider.tables.transfer

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import com.valraren.network.models.response.transfer.TransferRouteNetwork
import app.transfer.TransferRouteTypeProvider
import java.util.Date

/**
 * The key is the triple bookingId, externalId and pickupDate, so one booking can hold several rows
 * that differ by externalId or pickup date, and legIndex is plain data that does not tell rows
 * apart. The converter class registered below serves this entity's fields, such as the
 * transferRoute list, which Room cannot store directly.
 */
@Entity(primaryKeys = ["bookingId", "externalId", "pickupDate"], tableName = "transfers_info")
@TypeConverters(TransferRouteTypeProvider::class)
data class TransferInfoEntity(
    @ColumnInfo(name = "bookingId") val bookingId: String,
    @ColumnInfo(name = "legIndex") val legIndex: Int,
    @ColumnInfo(name = "busSign") val busSign: String?,
    @ColumnInfo(name = "plateNumber") val plateNumber: String?,
    @ColumnInfo(name = "pickupDescription") val pickupDescription: String?,
    @ColumnInfo(name = "vehicleType") val vehicleType: String?,
    @ColumnInfo(name = "transferType") val transferType: String,
    @ColumnInfo(name = "hotelDescription") val hotelDescription: String,
    @ColumnInfo(name = "airportDescription") val airportDescription: String,
    @ColumnInfo(name = "totalPax") val totalPax: Int,
    @ColumnInfo(name = "pickupDate") val pickupDate: Date,
    @ColumnInfo(name = "transferRoute") val transferRoute: List<TransferRouteNetwork>?,
    @ColumnInfo(name = "airportId") val airportId: String,
    @ColumnInfo(name = "cmdHotelId") val cmdHotelId: String?,
    @ColumnInfo(name = "flightDate") val flightDate: Date,
    @ColumnInfo(name = "flightTime") val flightTime: String,
    @ColumnInfo(name = "flightNumber") val flightNumber: String,
    @ColumnInfo(name = "sourceMarketGroup") val sourceMarketGroup: String?,
    @ColumnInfo(name = "receptiveId") val receptiveId: Int,
    @ColumnInfo(name = "leadPaxLastName") val leadPaxLastName: String,
    @ColumnInfo(name = "pickupTime") val pickupTime: String?,
    @ColumnInfo(name = "pickupPointMapUrl") val pickupPointMapUrl: String?,
    @ColumnInfo(name = "supplierId") val supplierId: String?,
    @ColumnInfo(name = "externalId") val externalId: String,
    @ColumnInfo(name = "duration") val duration: String?,
    @ColumnInfo(name = "isTransferSupported") val isTransferSupported: Boolean
)
