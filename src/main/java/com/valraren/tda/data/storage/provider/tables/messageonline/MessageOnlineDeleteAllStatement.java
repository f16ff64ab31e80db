/*
 * Supplies the SQL for a shared statement that empties messages_online; deleteAll acquires it,
 * runs it in a transaction and releases it.
 */
package com.valraren.tda.data.storage.provider.tables.messageonline;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MessageOnlineDeleteAllStatement extends SharedSQLiteStatement {
    public MessageOnlineDeleteAllStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM messages_online";
    }
}
