/*
 * Persists content cards per screen: clearAndAddNewContentCards swaps the whole table for a new
 * set in one transaction, and reads by screen return either a suspend list or a Single.
 */
package com.valraren.database.tables.contentcard

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Single

@Dao
interface ContentCardDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(contentCards: List<ContentCardEntity>)

    /**
     * Emptying the table first also drops the cards of screens that are absent from the new list.
     */
    @Transaction
    suspend fun clearAndAddNewContentCards(contentCards: List<ContentCardEntity>) {
        // Clear existing content cards
        (this as ContentCardDao_Impl).deleteAll()
        // Add new content cards
        insert(contentCards)
    }

    @Query("DELETE FROM content_cards")
    suspend fun deleteAll()

    @Query("SELECT * FROM content_cards WHERE screen_name = :screenName")
    suspend fun getContentCards(screenName: String): List<ContentCardEntity>

    @Query("SELECT * FROM content_cards WHERE screen_name = :screenName")
    fun getContentCardsSingle(screenName: String): Single<List<ContentCardEntity>>
}
