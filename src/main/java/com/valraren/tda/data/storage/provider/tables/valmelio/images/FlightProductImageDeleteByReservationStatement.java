/*
 * Supplies a delete of in_flight_product_image rows whose reservation_code equals the single bound
 * parameter, built by appending the WHERE clause to the bare delete.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio.images;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FlightProductImageDeleteByReservationStatement extends SharedSQLiteStatement {
    public FlightProductImageDeleteByReservationStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM in_flight_product_image";
        return query + " WHERE reservation_code = ?";
    }
}
