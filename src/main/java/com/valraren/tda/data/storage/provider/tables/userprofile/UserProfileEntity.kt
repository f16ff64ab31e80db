/*
 * Room row that stores a whole UserProfile in one converted column.
 */
package com.valraren.tda.data.storage.provider.tables.userprofile

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.common.UserProfile
import profile.UserProfileType

@Entity(tableName = "userProfile")
@TypeConverters(UserProfileType::class)
data class UserProfileEntity(
    @ColumnInfo(name = "user_profile") var userProfile: UserProfile,
) {
    @PrimaryKey
    @ColumnInfo(name = "_id")
    var rowId: Int = 0
}
