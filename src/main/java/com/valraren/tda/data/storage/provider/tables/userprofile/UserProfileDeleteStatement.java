/*
 * Supplies the SQL for a shared, reusable statement that deletes every row of the userProfile
 * table.
 */
package com.valraren.tda.data.storage.provider.tables.userprofile;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UserProfileDeleteStatement extends SharedSQLiteStatement {
    public UserProfileDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM userProfile";
    }
}
