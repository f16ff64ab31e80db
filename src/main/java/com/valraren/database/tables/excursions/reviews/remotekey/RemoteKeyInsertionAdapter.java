/*
 * Binds one RemoteKeyEntity to an insert-or-replace statement on remote_keys.
 */
package com.valraren.database.tables.excursions.reviews.remotekey;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class RemoteKeyInsertionAdapter extends EntityInsertionAdapter<RemoteKeyEntity> {
    public RemoteKeyInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Unlike the review insert, _id is bound as given with no nullif, so an id of 0 is stored
        // as 0; a row with an existing _id is replaced.
        return "INSERT OR REPLACE INTO `remote_keys` (`_id`,`prev_page`,`next_page`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, RemoteKeyEntity remoteKeyEntity) {
        RemoteKeyEntity remoteKey = remoteKeyEntity;
        supportSQLiteStatement.bindLong(1, remoteKey.getId());
        Integer prevPage = remoteKey.getPrevPage();
        // A null page is bound as SQL NULL; otherwise the Integer is widened to long for bindLong.
        if (prevPage == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, (long) prevPage.intValue());
        }
        Integer nextPage = remoteKey.getNextPage();
        if (nextPage == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindLong(3, (long) nextPage.intValue());
        }
    }
}
