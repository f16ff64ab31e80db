/*
 * Binds a NotificationOptInEntity into an INSERT OR REPLACE on notifications_opt_in for
 * NotificationOptInDaoImpl.insert. Indexes 1 to 3 follow the column list, so reservation code,
 * screen id and timestamp must keep that order.
 */
package com.valraren.tda.data.storage.provider.tables.notifications;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class NotificationOptInInsertionAdapter extends EntityInsertionAdapter<NotificationOptInEntity> {
    public NotificationOptInInsertionAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // OR REPLACE removes any row that conflicts on a unique key before inserting, so saving a
        // conflicting entity overwrites the stored one instead of failing.
        return "INSERT OR REPLACE INTO `notifications_opt_in` (`reservation_code`,`screen_id`,`timestamp`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, NotificationOptInEntity value) {
        String str = value.getReservationCode();
        // A null reservation code is stored as SQL NULL; findTimestamp compares with =, which
        // never matches NULL, so such a row cannot be found by that lookup.
        if (str == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, str);
        }
        stmt.bindLong(2, value.getScreenId());
        stmt.bindLong(3, value.getTimestamp());
    }
}
