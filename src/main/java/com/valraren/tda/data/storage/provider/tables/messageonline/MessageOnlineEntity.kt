package com.valraren.tda.data.storage.provider.tables.messageonline

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import app.chat.MessageOnlineContainer
import app.weather3.WeatherClassProvider

/**
 * Database entity for message online table
 */
@Entity(tableName = "messages_online", indices = [Index("reservation_code", unique = true)])
@TypeConverters(WeatherClassProvider::class)
data class MessageOnlineEntity(
    @ColumnInfo(name = "booking_reference")
    var bookingReference: String,
    @ColumnInfo(name = "reservation_code")
    var reservationCode: String,
    @ColumnInfo(name = "message_list")
    var messageList: MessageOnlineContainer?,
    @ColumnInfo(name = "last_message_timestamp")
    var lastMessageTimeStamp: Long,
    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long
) {
    @Ignore
    constructor() : this("", "", null, 0L, 0L)

    /**
     * Declared in the class body, so the data class's equals, hashCode and copy ignore it; the
     * value 0 lets Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int = 0
}
