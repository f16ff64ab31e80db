/*
 * Reusable Room statement that removes every row from content_cards with no arguments; a caller
 * acquires it, executes it and releases it.
 */
package com.valraren.database.tables.contentcard;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ContentCardDeleteAllStatement extends SharedSQLiteStatement {
    public ContentCardDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM content_cards";
    }
}
