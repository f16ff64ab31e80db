/*
 * Implements TransferDao with Room's lower-level APIs, mapping each TransferInfoEntity field to a
 * transfers_info column and back. Writes go through an insertion adapter and two shared delete
 * statements, each wrapped in its own database transaction. replaceAll opens an outer transaction
 * around the delete and the insert so both commit or roll back together. Reads bind the booking id
 * and pickup date into a pooled query, run it on Room's coroutine executor and build entities row
 * by row. Column names and positions are repeated in createQuery, bind and the cursor reads, so a
 * schema change must touch all three in step.
 */
package com.valraren.tda.data.storage.provider.tables.transfer

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.typeconverters.DateConverter
import app.transfer.TransferRouteTypeProvider

/**
 * Every statement below is created from this database, and one pair of converters serves all calls
 * on the instance.
 */
class TransferDaoImpl(
    private val database: RoomDatabase
) : TransferDao {

    /**
     * Room acquires one compiled statement, binds each entity in turn and executes it, so a list
     * of N entities yields N executions of the same statement.
     */
    private val __insertionAdapterOfTransferInfoEntity = object :
        EntityInsertionAdapter<TransferInfoEntity>(database) {
        // OR REPLACE removes any existing row that conflicts on the table's primary key or a
        // unique constraint and writes the new one, matching the REPLACE strategy on the
        // interface.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `transfers_info` (" +
                "`bookingId`,`legIndex`,`busSign`,`plateNumber`,`pickupDescription`," +
                "`vehicleType`,`transferType`,`hotelDescription`,`airportDescription`," +
                "`totalPax`,`pickupDate`,`transferRoute`,`airportId`,`cmdHotelId`,`flightDate`," +
                "`flightTime`,`flightNumber`,`sourceMarketGroup`,`receptiveId`,`leadPaxLastName`," +
                "`pickupTime`,`pickupPointMapUrl`,`supplierId`,`externalId`,`duration`,`isTransferSupported`" +
                ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Positions are 1-based and follow the column order in createQuery; pickupDate is the 11th
        // column, so it binds at 11. Nullable strings get bindNull rather than bindString with
        // null.
        override fun bind(statement: SupportSQLiteStatement, entity: TransferInfoEntity) {
            if (entity.bookingId == null) statement.bindNull(1) else statement.bindString(1, entity.bookingId)
            // Int values are widened to Long because the statement binds integers only through
            // bindLong.
            statement.bindLong(2, entity.legIndex.toLong())
            if (entity.busSign == null) statement.bindNull(3) else statement.bindString(3, entity.busSign)
            if (entity.plateNumber == null) statement.bindNull(4) else statement.bindString(4, entity.plateNumber)
            if (entity.pickupDescription == null) statement.bindNull(5) else statement.bindString(5, entity.pickupDescription)
            if (entity.vehicleType == null) statement.bindNull(6) else statement.bindString(6, entity.vehicleType)
            if (entity.transferType == null) statement.bindNull(7) else statement.bindString(7, entity.transferType)
            if (entity.hotelDescription == null) statement.bindNull(8) else statement.bindString(8, entity.hotelDescription)
            if (entity.airportDescription == null) statement.bindNull(9) else statement.bindString(9, entity.airportDescription)
            statement.bindLong(10, entity.totalPax.toLong())
            // The Date goes through dateConverter.fromDate; a null result stores SQL NULL,
            // otherwise the returned Long is stored.
            val _tmpPickupDate = dateConverter.fromDate(entity.pickupDate)
            if (_tmpPickupDate == null) statement.bindNull(11) else statement.bindLong(11, _tmpPickupDate)
            // transferRoute is stored as the string routeConverter.toJson returns, or NULL when
            // that is null.
            val _tmpTransferRoute = routeConverter.toJson(entity.transferRoute)
            if (_tmpTransferRoute == null) statement.bindNull(12) else statement.bindString(12, _tmpTransferRoute)
            if (entity.airportId == null) statement.bindNull(13) else statement.bindString(13, entity.airportId)
            if (entity.cmdHotelId == null) statement.bindNull(14) else statement.bindString(14, entity.cmdHotelId)
            val _tmpFlightDate = dateConverter.fromDate(entity.flightDate)
            if (_tmpFlightDate == null) statement.bindNull(15) else statement.bindLong(15, _tmpFlightDate)
            if (entity.flightTime == null) statement.bindNull(16) else statement.bindString(16, entity.flightTime)
            if (entity.flightNumber == null) statement.bindNull(17) else statement.bindString(17, entity.flightNumber)
            if (entity.sourceMarketGroup == null) statement.bindNull(18) else statement.bindString(18, entity.sourceMarketGroup)
            statement.bindLong(19, entity.receptiveId.toLong())
            if (entity.leadPaxLastName == null) statement.bindNull(20) else statement.bindString(20, entity.leadPaxLastName)
            if (entity.pickupTime == null) statement.bindNull(21) else statement.bindString(21, entity.pickupTime)
            if (entity.pickupPointMapUrl == null) statement.bindNull(22) else statement.bindString(22, entity.pickupPointMapUrl)
            if (entity.supplierId == null) statement.bindNull(23) else statement.bindString(23, entity.supplierId)
            if (entity.externalId == null) statement.bindNull(24) else statement.bindString(24, entity.externalId)
            if (entity.duration == null) statement.bindNull(25) else statement.bindString(25, entity.duration)
            // Stored as 1 or 0; getTransfers reads any nonzero value back as true.
            statement.bindLong(26, if (entity.isTransferSupported) 1L else 0L)
        }
    }
    /**
     * These are initialized after the insertion adapter above, which is fine because bind reads
     * them only when an insert runs, after construction. The same instances read rows back through
     * toDate and fromJson.
     */
    private val dateConverter = DateConverter()
    private val routeConverter = TransferRouteTypeProvider()

    /**
     * SharedSQLiteStatement compiles the DELETE once and hands it out on acquire while it is free;
     * it must be released so later acquires reuse it.
     */
    private val __preparedStmtOfDeleteByBookingId = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM transfers_info WHERE bookingId = ?"
    }
    /**
     * Same pattern for the unconditional delete, which has no parameter to bind.
     */
    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM transfers_info"
    }
    /**
     * The whole list goes in one transaction, so if any insert throws none of the rows are kept;
     * an empty list commits with no changes.
     */
    override fun insertAll(transfers: List<TransferInfoEntity>) {
        // Fails fast when a suspending Room transaction is active, since this method blocks.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            __insertionAdapterOfTransferInfoEntity.insert(transfers)
            // Reached only if no insert threw; endTransaction then commits, otherwise it rolls
            // back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Removes every leg of the booking whatever its pickupDate, unlike getTransfers, which filters
     * on both.
     */
    override fun deleteByBookingId(bookingId: String) {
        database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByBookingId.acquire()
        var _argIndex: Int = 1
        if (bookingId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, bookingId)
        }
        // Binding happens before the transaction begins; only the execution runs inside it.
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // Released inside finally after endTransaction, so the shared statement goes back even
            // when the delete throws; without the release later acquires would compile a fresh
            // statement each time.
            __preparedStmtOfDeleteByBookingId.release(_stmt)
        }
    }

    /**
     * Empties the table for all bookings, with the same acquire, transaction and release sequence
     * as deleteByBookingId.
     */
    override fun deleteAll() {
        database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    }

    /**
     * The inner beginTransaction calls in deleteByBookingId and insertAll nest inside this one,
     * and the work commits only when this outer transaction ends successful; if insertAll throws,
     * the deletion rolls back too. Example: booking B holds legs 0, 1 and 2; replaceAll(B, [leg 0,
     * leg 1]) leaves exactly legs 0 and 1, and an empty list leaves B with no rows.
     */
    override fun replaceAll(bookingId: String, transfers: List<TransferInfoEntity>) {
        database.beginTransaction()
        try {
            // Delete must come first; in the other order, new rows carrying this booking id would
            // be deleted along with the old ones.
            deleteByBookingId(bookingId)
            insertAll(transfers)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }


    /**
     * Returns a list even when nothing matches, so this path never yields null. Example: stored
     * rows with legIndex 2 and 0 come back as [leg 0, leg 2].
     */
    override suspend fun getTransfers(bookingId: String, pickupDate: Long): List<TransferInfoEntity>? {
        val sql = "SELECT * FROM transfers_info WHERE bookingId = ? AND pickupDate = ? ORDER BY legIndex ASC"
        // Takes a pooled query sized for two arguments; the callable's finally releases it once
        // the cursor is done.
        val statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2)
        var argIndex = 1
        if (bookingId == null) {
            statement.bindNull(argIndex)
        } else {
            statement.bindString(argIndex, bookingId)
        }
        argIndex++
        statement.bindLong(argIndex, pickupDate)

        val signal = androidx.room.util.DBUtil.createCancellationSignal()
        // Runs the callable on Room's query executor without a transaction (the false argument)
        // and suspends until the list is ready.
        return CoroutinesRoom.execute(
            database,
            false,
            signal!!,
            object : java.util.concurrent.Callable<List<TransferInfoEntity>?> {
                override fun call(): List<TransferInfoEntity>? {
                    // The false argument tells Room not to copy the cursor into memory before it
                    // is read.
                    val _cursor = androidx.room.util.DBUtil.query(database, statement, false, null)
                    try {
                        // Each column position is looked up by name once before the loop, so the
                        // column order of SELECT * does not matter; a missing column throws.
                        val _cursorIndexOfBookingId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId")
                        val _cursorIndexOfLegIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "legIndex")
                        val _cursorIndexOfBusSign = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "busSign")
                        val _cursorIndexOfPlateNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber")
                        val _cursorIndexOfPickupDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDescription")
                        val _cursorIndexOfVehicleType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType")
                        val _cursorIndexOfTransferType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transferType")
                        val _cursorIndexOfHotelDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hotelDescription")
                        val _cursorIndexOfAirportDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "airportDescription")
                        val _cursorIndexOfTotalPax = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalPax")
                        val _cursorIndexOfPickupDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDate")
                        val _cursorIndexOfTransferRoute = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transferRoute")
                        val _cursorIndexOfAirportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "airportId")
                        val _cursorIndexOfCmdHotelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cmdHotelId")
                        val _cursorIndexOfFlightDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "flightDate")
                        val _cursorIndexOfFlightTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "flightTime")
                        val _cursorIndexOfFlightNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber")
                        val _cursorIndexOfSourceMarketGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sourceMarketGroup")
                        val _cursorIndexOfReceptiveId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receptiveId")
                        val _cursorIndexOfLeadPaxLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "leadPaxLastName")
                        val _cursorIndexOfPickupTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTime")
                        val _cursorIndexOfPickupPointMapUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pickupPointMapUrl")
                        val _cursorIndexOfSupplierId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "supplierId")
                        val _cursorIndexOfExternalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "externalId")
                        val _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration")
                        val _cursorIndexOfIsTransferSupported = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTransferSupported")

                        val _result = mutableListOf<TransferInfoEntity>()
                        while (_cursor.moveToNext()) {
                            // Fields read with a null check and then !! (bookingId, transferType,
                            // hotelDescription, airportDescription, airportId, flightTime,
                            // flightNumber, leadPaxLastName, externalId and both dates) throw
                            // NullPointerException on a NULL value, ending the whole read; the
                            // other nullable fields map NULL to null. Integer columns are read
                            // with getInt and no null check.
                            val _item = TransferInfoEntity(
                                bookingId = (if (_cursor.isNull(_cursorIndexOfBookingId)) null else _cursor.getString(_cursorIndexOfBookingId))!!,
                                legIndex = _cursor.getInt(_cursorIndexOfLegIndex),
                                busSign = if (_cursor.isNull(_cursorIndexOfBusSign)) null else _cursor.getString(_cursorIndexOfBusSign),
                                plateNumber = if (_cursor.isNull(_cursorIndexOfPlateNumber)) null else _cursor.getString(_cursorIndexOfPlateNumber),
                                pickupDescription = if (_cursor.isNull(_cursorIndexOfPickupDescription)) null else _cursor.getString(_cursorIndexOfPickupDescription),
                                vehicleType = if (_cursor.isNull(_cursorIndexOfVehicleType)) null else _cursor.getString(_cursorIndexOfVehicleType),
                                transferType = (if (_cursor.isNull(_cursorIndexOfTransferType)) null else _cursor.getString(_cursorIndexOfTransferType))!!,
                                hotelDescription = (if (_cursor.isNull(_cursorIndexOfHotelDescription)) null else _cursor.getString(_cursorIndexOfHotelDescription))!!,
                                airportDescription = (if (_cursor.isNull(_cursorIndexOfAirportDescription)) null else _cursor.getString(_cursorIndexOfAirportDescription))!!,
                                totalPax = _cursor.getInt(_cursorIndexOfTotalPax),
                                pickupDate = dateConverter.toDate(
                                    if (_cursor.isNull(_cursorIndexOfPickupDate)) null else _cursor.getLong(_cursorIndexOfPickupDate)
                                )!!,
                                transferRoute = routeConverter.fromJson(
                                    if (_cursor.isNull(_cursorIndexOfTransferRoute)) null else _cursor.getString(_cursorIndexOfTransferRoute)
                                ),
                                airportId = (if (_cursor.isNull(_cursorIndexOfAirportId)) null else _cursor.getString(_cursorIndexOfAirportId))!!,
                                cmdHotelId = if (_cursor.isNull(_cursorIndexOfCmdHotelId)) null else _cursor.getString(_cursorIndexOfCmdHotelId),
                                flightDate = dateConverter.toDate(
                                    if (_cursor.isNull(_cursorIndexOfFlightDate)) null else _cursor.getLong(_cursorIndexOfFlightDate)
                                )!!,
                                flightTime = (if (_cursor.isNull(_cursorIndexOfFlightTime)) null else _cursor.getString(_cursorIndexOfFlightTime))!!,
                                flightNumber = (if (_cursor.isNull(_cursorIndexOfFlightNumber)) null else _cursor.getString(_cursorIndexOfFlightNumber))!!,
                                sourceMarketGroup = if (_cursor.isNull(_cursorIndexOfSourceMarketGroup)) null else _cursor.getString(_cursorIndexOfSourceMarketGroup),
                                receptiveId = _cursor.getInt(_cursorIndexOfReceptiveId),
                                leadPaxLastName = (if (_cursor.isNull(_cursorIndexOfLeadPaxLastName)) null else _cursor.getString(_cursorIndexOfLeadPaxLastName))!!,
                                pickupTime = if (_cursor.isNull(_cursorIndexOfPickupTime)) null else _cursor.getString(_cursorIndexOfPickupTime),
                                pickupPointMapUrl = if (_cursor.isNull(_cursorIndexOfPickupPointMapUrl)) null else _cursor.getString(_cursorIndexOfPickupPointMapUrl),
                                supplierId = if (_cursor.isNull(_cursorIndexOfSupplierId)) null else _cursor.getString(_cursorIndexOfSupplierId),
                                externalId = (if (_cursor.isNull(_cursorIndexOfExternalId)) null else _cursor.getString(_cursorIndexOfExternalId))!!,
                                duration = if (_cursor.isNull(_cursorIndexOfDuration)) null else _cursor.getString(_cursorIndexOfDuration),
                                isTransferSupported = _cursor.getInt(_cursorIndexOfIsTransferSupported) != 0,
                            )
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        // Cursor close and query release run whether or not row mapping throws, so
                        // a NullPointerException from a !! still frees both.
                        _cursor.close()
                        statement.release()
                    }
                }
            }
        )
    }
}
