/*
 * Describes one stored call to action: its display text and images, its action type and target,
 * and optional request details (method, body, headers and a cookie flag), with the headers map
 * stored in one column through StringMapConverter.
 */
package com.valraren.database.tables.calltoaction

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import app.typeconverters.StringMapConverter

@Entity(tableName = "call_to_action")
@TypeConverters(value = [StringMapConverter::class])
data class CallToActionEntity(
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "actionType")
    val actionType: String,
    @ColumnInfo(name = "target")
    val target: String,
    @ColumnInfo(name = "method")
    val method: String?,
    @ColumnInfo(name = "layoutType")
    val layoutType: String,
    @ColumnInfo(name = "subtitle")
    val subtitle: String?,
    @ColumnInfo(name = "landscapeImage")
    val landscapeImage: String?,
    @ColumnInfo(name = "portraitImage")
    val portraitImage: String?,
    @ColumnInfo(name = "icon")
    val icon: String?,
    @ColumnInfo(name = "body")
    val body: String?,
    @ColumnInfo(name = "headers")
    val headers: Map<String, String>?,
    @ColumnInfo(name = "cookie")
    val setCookie: Boolean?,
    @ColumnInfo(name = "iabStyle")
    val iabStyle: String?
) {
    /**
     * Left at 0 before insert so that Room generates the id; CallToActionDao.insert returns the
     * generated value, which is the key getCallToAction looks up.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cta_id")
    var id: Long = 0
}
