/*
 * Supplies Room with a reusable statement that clears every row of the boarding_pass_status table,
 * taking no bound arguments.
 */
package com.valraren.database.tables.boardingpass;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BoardingPassStatusDeleteAllStatement extends SharedSQLiteStatement {
    public BoardingPassStatusDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM boarding_pass_status";
    }
}
