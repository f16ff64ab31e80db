/*
 * Embedded image columns for an excursion row: the url defaults to an empty string and the
 * orientation to null.
 */
package com.valraren.database.models.excursions.list.models

import androidx.room.ColumnInfo

data class ImageDb(
    @ColumnInfo(name = URL)
    val url: String = "",
    @ColumnInfo(name = ORIENTATION)
    val orientation: String? = null,
) {
    companion object {
        const val URL = "url"
        const val ORIENTATION = "orientation"
    }
}
