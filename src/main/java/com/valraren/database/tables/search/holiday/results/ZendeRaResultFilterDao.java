package com.valraren.database.tables.search.holiday.results;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Single;

import java.util.List;

/**
 * Represent filters that was applied to specific request.
 */
@Dao
public interface ZendeRaResultFilterDao {

  /**
   * Insert single filter result {@link ZendeRaResultFilterEntity}
   *
   * @param result filter result
   */
  @Insert(onConflict = REPLACE)
  void insertFilterResult(@NonNull ZendeRaResultFilterEntity result);

  /**
   * Get filter result for request.
   *
   * @param requestDataHash the request data hash code
   *
   * @return cached filter results, empty if none exist yet.
   */
  @Query("SELECT * FROM holiday_search_result_filter  WHERE request_data_hash LIKE :requestDataHash")
  Single<List<ZendeRaResultFilterEntity>> getFilterResultsSingle(int requestDataHash);

}
