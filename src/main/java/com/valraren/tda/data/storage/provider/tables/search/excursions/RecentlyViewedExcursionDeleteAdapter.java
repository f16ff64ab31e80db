/*
 * Deletes one recently viewed excursion per bound entity by matching its excursion_id. The DAO
 * runs it once for each list element inside a single transaction.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class RecentlyViewedExcursionDeleteAdapter extends EntityDeletionOrUpdateAdapter<RecentlyViewedExcursionEntity> {

  public RecentlyViewedExcursionDeleteAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM `recently_viewed_excursions` WHERE `excursion_id` = ?";
    return _query;
  }

  @Override
  public void bind(final SupportSQLiteStatement statement,
      final RecentlyViewedExcursionEntity entity) {
    // A null excursion id binds NULL. Because excursion_id = NULL is never true in SQL, no row is
    // deleted for that entity.
    if (entity.getExcursionId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getExcursionId());
    }
  }
}
