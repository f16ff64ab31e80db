/*
 * Supplies a shared Room DELETE on FACILITIES with one package-id argument; because it uses LIKE,
 * % and _ in that argument act as wildcards.
 */
package com.valraren.tda.data.storage.provider.tables.pridevo.facilities;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteFacilitiesByPackageStatement extends SharedSQLiteStatement {

    public DeleteFacilitiesByPackageStatement(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM FACILITIES WHERE package_id LIKE ?";
        return _query;
    }
}
