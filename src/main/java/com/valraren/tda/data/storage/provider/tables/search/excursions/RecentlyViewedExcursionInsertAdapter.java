/*
 * Binds every field of a recently viewed excursion to the fifteen placeholders of an INSERT OR
 * REPLACE into recently_viewed_excursions, writing null fields as SQL NULL. The DAO calls it
 * through insertAndReturnId inside its own transaction.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class RecentlyViewedExcursionInsertAdapter extends EntityInsertionAdapter<RecentlyViewedExcursionEntity> {

  public RecentlyViewedExcursionInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // When the new row conflicts with an existing one on a key constraint, OR REPLACE removes the
    // old row and writes this one. Saving again therefore overwrites the older values, timestamp
    // included, rather than failing.
    final String _query = "INSERT OR REPLACE INTO `recently_viewed_excursions` (`excursion_id`,`timestamp`,`title`,`hotelId`,`hotelName`,`fromDate`,`toDate`,`cityId`,`venueId`,`latitude`,`longitude`,`reservation_code`,`image_url`,`location`,`search_form_reservation_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public void bind(
      final SupportSQLiteStatement statement,
      final RecentlyViewedExcursionEntity entity) {
    // Placeholder indexes follow the column list in the query: 1 is excursion_id and 15 is
    // search_form_reservation_code. Adding or reordering a column means renumbering every bind
    // after it.
    if (entity.getExcursionId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getExcursionId());
    }
    // Only the timestamp skips the null check. Every other field maps a Java null to bindNull,
    // since bindString rejects null and bindDouble needs an unboxed value.
    statement.bindLong(2, entity.getTimestamp());
    if (entity.getTitle() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getTitle());
    }
    if (entity.getHotelId() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getHotelId());
    }
    if (entity.getHotelName() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getHotelName());
    }
    if (entity.getFromDate() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getFromDate());
    }
    if (entity.getToDate() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getToDate());
    }
    if (entity.getCityId() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getCityId());
    }
    if (entity.getVenueId() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getVenueId());
    }
    // Coordinates are bound as floating-point values rather than as text.
    if (entity.getLatitude() == null) {
      statement.bindNull(10);
    } else {
      statement.bindDouble(10, entity.getLatitude());
    }
    if (entity.getLongitude() == null) {
      statement.bindNull(11);
    } else {
      statement.bindDouble(11, entity.getLongitude());
    }
    if (entity.getReservationCode() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getReservationCode());
    }
    if (entity.getImageUrl() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.getImageUrl());
    }
    if (entity.getLocation() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.getLocation());
    }
    if (entity.getSearchFormReservationCode() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.getSearchFormReservationCode());
    }
  }
}
