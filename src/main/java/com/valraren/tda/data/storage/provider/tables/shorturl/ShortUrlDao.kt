package com.valraren.tda.data.storage.provider.tables.shorturl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class ShortUrlDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insert(entity: ShortUrlEntity)

    /**
     * LIKE treats % and _ in the URL as wildcards and ignores ASCII case, so several rows may
     * match.
     */
    @Query("SELECT * FROM short_url WHERE original_url like :originalUrl")
    abstract suspend fun getByOriginalUrl(originalUrl: String): ShortUrlEntity?

    @Query("DELETE FROM short_url WHERE original_url like :originalUrl")
    abstract suspend fun deleteByOriginalUrl(originalUrl: String)
}
