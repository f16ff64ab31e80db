/*
 * Stores and looks up destination_details rows by destination, category and optional category
 * details; neither lookup filters on booking reference.
 */
package com.valraren.database.tables.destinations.details

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
abstract class DestinationDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: DestinationDetailsEntity)

    /**
     * A separate query is needed for null details because categoryDetails = NULL is never true in
     * SQL, so findByKeys returns no row when passed null.
     */
    @Query("SELECT * FROM destination_details WHERE destinationId = :destinationId AND category = :category AND categoryDetails IS NULL")
    abstract fun findWithoutCategoryDetails(
        destinationId: String,
        category: String
    ): Single<DestinationDetailsEntity>

    @Query("SELECT * FROM destination_details WHERE destinationId = :destinationId AND category = :category AND categoryDetails = :categoryDetails")
    abstract fun findByKeys(
        destinationId: String,
        category: String,
        categoryDetails: String?
    ): Single<DestinationDetailsEntity>
}
