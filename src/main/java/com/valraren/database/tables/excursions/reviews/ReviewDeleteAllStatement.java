/*
 * Shared statement that empties rating_reviews; Room builds the query once and reuses it across
 * acquire and release pairs.
 */
package com.valraren.database.tables.excursions.reviews;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ReviewDeleteAllStatement extends SharedSQLiteStatement {
    public ReviewDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM rating_reviews";
    }
}
