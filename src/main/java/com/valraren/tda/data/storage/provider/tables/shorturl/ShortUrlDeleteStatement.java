package com.valraren.tda.data.storage.provider.tables.shorturl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ShortUrlDeleteStatement extends SharedSQLiteStatement {
    public ShortUrlDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Same exact matching as the lookup, so a call removes only that URL's row.
        return "DELETE FROM short_url WHERE original_url = ?";
    }
}
