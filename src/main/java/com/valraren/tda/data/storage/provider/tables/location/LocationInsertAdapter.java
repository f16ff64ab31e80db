/*
 * Binds a LocationEntity into an INSERT OR REPLACE on the location table for LocationDao2, with
 * latitude, longitude and id placed in placeholders 1 to 3 in column order.
 */
package com.valraren.tda.data.storage.provider.tables.location;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class LocationInsertAdapter extends EntityInsertionAdapter {
    public LocationInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `location` (`latitude`,`longitude`,`_id`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        LocationEntity locationEntity = (LocationEntity) obj;
        supportSQLiteStatement.bindDouble(1, locationEntity.latitude);
        supportSQLiteStatement.bindDouble(2, locationEntity.longitude);
        // The id is always bound as a number rather than NULL, so the value held in the entity,
        // not SQLite, supplies _id for every insert.
        supportSQLiteStatement.bindLong(3, locationEntity.locationId);
    }
}
