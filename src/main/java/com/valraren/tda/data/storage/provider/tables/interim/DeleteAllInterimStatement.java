/*
 * Reusable Room statement that empties the whole interim table; InterimDao2 acquires, executes and
 * releases it inside one transaction.
 */
package com.valraren.tda.data.storage.provider.tables.interim;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllInterimStatement extends SharedSQLiteStatement {
    public DeleteAllInterimStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM interim";
    }
}
