/*
 * Supplies Room with a reusable statement that deletes every row of the boardingPass table, taking
 * no bound arguments.
 */
package com.valraren.database.tables.boardingpass;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BoardingPassDeleteAllStatement extends SharedSQLiteStatement {
    public BoardingPassDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM boardingPass";
    }
}
