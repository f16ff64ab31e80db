/*
 * Supplies SQL that sets last_message_timestamp on rows whose booking reference and reservation
 * code match two LIKE patterns; the parameters bind in order as timestamp, reference, code.
 */
package com.valraren.tda.data.storage.provider.tables.messageonline;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MessageOnlineUpdateTimestampStatement extends SharedSQLiteStatement {
    public MessageOnlineUpdateTimestampStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "UPDATE messages_online SET last_message_timestamp = ? WHERE booking_reference LIKE ? AND reservation_code LIKE ?";
    }
}
