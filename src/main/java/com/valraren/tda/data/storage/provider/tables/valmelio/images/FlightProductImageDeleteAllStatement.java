/*
 * Supplies the SQL that removes every row of in_flight_product_image. The base class compiles it
 * once and shares it between acquire and release calls.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio.images;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FlightProductImageDeleteAllStatement extends SharedSQLiteStatement {
    public FlightProductImageDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM in_flight_product_image";
        return query;
    }
}
