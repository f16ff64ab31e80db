/*
 * Supplies the DELETE statement and its binding that TimsNotificationsStatusDaoImpl.delete uses to
 * remove status rows by reservation code.
 */
package com.valraren.tda.data.storage.provider.tables.tims;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class TimsNotificationsStatusDeleteAdapter
        extends EntityDeletionOrUpdateAdapter<TimsNotificationStatusEntity> {
    public TimsNotificationsStatusDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Only the reservation code identifies the row, so the entity's other fields are ignored
        // and every row with that code is removed.
        return "DELETE FROM `tims_notifications_status` "
                + "WHERE `reservation_code` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, TimsNotificationStatusEntity value) {
        // A null code binds NULL, which matches no row, so nothing is deleted.
        if (value.getReservationCode() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getReservationCode());
        }
    }
}
