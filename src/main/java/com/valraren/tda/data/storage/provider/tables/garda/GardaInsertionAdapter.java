/*
 * Writes GardaEntity rows into the gardas table for the DAO's insert. createQuery supplies the SQL
 * text, and bind fills its two placeholders from each entity.
 */
package com.valraren.tda.data.storage.provider.tables.garda;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class GardaInsertionAdapter extends EntityInsertionAdapter<GardaEntity> {
    public GardaInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes an insert that clashes on a key overwrite the stored row instead of
        // failing.
        return "INSERT OR REPLACE INTO `gardas` (`status`,`booking_ref`) VALUES (?,?)";
    }

    @Override
    public void bind(
        final SupportSQLiteStatement statement,
        final GardaEntity entity
    ) {
        // Null fields are stored as SQL NULL. Indices 1 and 2 follow the column order in the
        // query.
        if (entity.getStatus() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getStatus());
        }
        if (entity.getBookingReference() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getBookingReference());
        }
    }
}
