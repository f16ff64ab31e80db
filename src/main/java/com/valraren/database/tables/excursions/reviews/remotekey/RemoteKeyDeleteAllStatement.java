/*
 * Shared statement that deletes every row of remote_keys; Room builds it once and reuses it
 * between acquire and release.
 */
package com.valraren.database.tables.excursions.reviews.remotekey;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class RemoteKeyDeleteAllStatement extends SharedSQLiteStatement {
    public RemoteKeyDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM remote_keys";
    }
}
