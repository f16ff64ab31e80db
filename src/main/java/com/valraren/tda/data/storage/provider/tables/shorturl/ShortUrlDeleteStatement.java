package com.valraren.tda.data.storage.provider.tables.shorturl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ShortUrlDeleteStatement extends SharedSQLiteStatement {
    public ShortUrlDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Same LIKE matching as the lookup, so one call can remove several rows.
        return "DELETE FROM short_url WHERE original_url like ?";
    }
}
