/*
 * Supplies Room with a reusable delete statement removing boarding_pass_status rows whose
 * reservation_code matches the one bound argument under SQL LIKE.
 */
package com.valraren.database.tables.boardingpass;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BoardingPassStatusDeleteByReservationStatement extends SharedSQLiteStatement {
    public BoardingPassStatusDeleteByReservationStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM boarding_pass_status WHERE reservation_code LIKE ?";
    }
}
