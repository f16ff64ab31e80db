/*
 * Supplies Room with a reusable delete statement for boardingPass rows whose booking_reference
 * matches the single bound argument by SQL LIKE.
 */
package com.valraren.database.tables.boardingpass;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BoardingPassDeleteByReferenceStatement extends SharedSQLiteStatement {
    public BoardingPassDeleteByReferenceStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM boardingPass WHERE booking_reference LIKE ?";
    }
}
