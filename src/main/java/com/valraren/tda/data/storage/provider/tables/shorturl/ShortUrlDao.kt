/*
 * Room DAO that maps original URLs to stored short URLs: it inserts a pair, or looks one up or
 * deletes it by the original URL.
 */
package com.valraren.tda.data.storage.provider.tables.shorturl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class ShortUrlDao {
    /**
     * With ABORT, a conflicting row throws instead of being replaced, and this non-suspend call
     * blocks its calling thread.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insert(entity: ShortUrlEntity)

    /**
     * Matches the original URL exactly, including case and any % or _ characters.
     */
    @Query("SELECT * FROM short_url WHERE original_url = :originalUrl")
    abstract suspend fun getByOriginalUrl(originalUrl: String): ShortUrlEntity?

    @Query("DELETE FROM short_url WHERE original_url = :originalUrl")
    abstract suspend fun deleteByOriginalUrl(originalUrl: String)
}
