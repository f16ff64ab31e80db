package com.valraren.database.tables.contentcard

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * A unique index on screen name plus title: with the DAO's REPLACE insert, two cards titled
 * "Offer" for screen "home" leave only the later one.
 */
@Entity(
    tableName = "content_cards",
    indices = [Index(value = ["screen_name", "content_card_title"], unique = true)],
)
@TypeConverters(value = [ContentCardExtrasConverter::class])
data class ContentCardEntity(
    @ColumnInfo(name = "screen_name")
    val screenName: String = "",
    @ColumnInfo(name = "content_card_title")
    val title: String = "",
    @ColumnInfo(name = "content_card_text")
    val text: String = "",
    @ColumnInfo(name = "content_card_extras")
    val extras: Map<String, String> = emptyMap(),
    @ColumnInfo(name = "icon_url")
    val iconUrl: String? = null,
    @ColumnInfo(name = "cta_title")
    val ctaTitle: String? = null,
    @ColumnInfo(name = "cta_target")
    val ctaTarget: String? = null,
    @ColumnInfo(name = "content_card_position")
    val position: Int? = null,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
)
