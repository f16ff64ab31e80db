/*
 * Supplies the INSERT statement and its argument binding for a ShortUrlEntity, used by
 * ShortUrlDaoImpl.insert.
 */
package com.valraren.tda.data.storage.provider.tables.shorturl;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ShortUrlInsertionAdapter extends EntityInsertionAdapter<ShortUrlEntity> {
    public ShortUrlInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0 (id 0 gives NULL, id 5 gives 5). OR
        // ABORT makes a constraint conflict throw.
        return "INSERT OR ABORT INTO `short_url` (`short_url_id`,`short_url`,`original_url`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, ShortUrlEntity value) {
        // The bind indexes 1 to 3 follow the placeholder order in createQuery.
        stmt.bindLong(1, value.getId());
        if (value.getShortUrl() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getShortUrl());
        }
        if (value.getOriginalUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getOriginalUrl());
        }
    }
}
