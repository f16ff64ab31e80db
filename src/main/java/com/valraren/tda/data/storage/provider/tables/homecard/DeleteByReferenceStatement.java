package com.valraren.tda.data.storage.provider.tables.homecard;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared prepared statement that deletes home cards whose booking reference matches a LIKE
 * pattern.
 */
class DeleteByReferenceStatement extends SharedSQLiteStatement {

    /**
     * Creates an SQLite prepared statement wrapper.
     *
     * @param database The database to delegate to.
     */
    public DeleteByReferenceStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The single ? is bound by HomeCardDaoImpl.deleteByReference.
        return "DELETE FROM homecards WHERE booking_reference LIKE ?";
    }
}
