/*
 * Supplies the SQL behind deleteByBookingReference, which binds the reference as the only
 * parameter; LIKE ignores ASCII case and treats % and _ as wildcards.
 */
package com.valraren.tda.data.storage.provider.tables.messageonline;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MessageOnlineDeleteByReferenceStatement extends SharedSQLiteStatement {
    public MessageOnlineDeleteByReferenceStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM messages_online WHERE booking_reference LIKE ?";
    }
}
