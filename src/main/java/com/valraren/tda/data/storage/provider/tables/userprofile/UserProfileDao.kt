/*
 * Room access to the userProfile table: insert with replace, load it, or wipe it.
 */
package com.valraren.tda.data.storage.provider.tables.userprofile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface UserProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfile(userProfile: UserProfileEntity)

    /**
     * The Single fails with an error instead of emitting null when the table is empty.
     */
    @Query("SELECT * FROM  userProfile")
    fun loadUserProfile(): Single<UserProfileEntity>

    @Query("DELETE FROM userProfile")
    fun deleteAll()
}
