package com.valraren.tda.data.storage.provider.tables.shorturl

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "short_url")
data class ShortUrlEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "short_url_id")
    val id: Int,
    @ColumnInfo(name = "short_url")
    val shortUrl: String,
    @ColumnInfo(name = "original_url")
    val originalUrl: String,
) {
    /**
     * Passes id 0 so Room treats the key as unset and assigns the next id on insert.
     */
    constructor(
        shortUrl: String,
        originalUrl: String,
    ) : this(0, shortUrl, originalUrl)
}
