/*
 * Room row describing one page of an excursion search result: its paging figures and the search
 * parameters it came from. Pages of the same request share requestHashId and differ in
 * pagingHashId, and excursion rows refer to their page through that page hash.
 */
package com.valraren.database.tables.excursions.list

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [Index(
        name = "metadata_request_hash_id_index",
        value = ["request_hash_id"],
    )],
    tableName = "excursion_result_meta_data"
)
/**
 * pagingHashId is the primary key, so an insert with REPLACE overwrites the stored row for that
 * page. The request_hash_id index serves lookups of all pages of one request, for example three
 * rows for a three-page result.
 */
data class ExcursionMetaDataEntity(
    @PrimaryKey
    @ColumnInfo(name = "request_paging_hash_id")
    val pagingHashId: Int,
    @ColumnInfo(name = "request_hash_id")
    val requestHashId: Int,
    @ColumnInfo(name = "numberOfResultsPerPage")
    val numberOfResultsPerPage: Int,
    @ColumnInfo(name = "totalNumberOfResults")
    val totalNumberOfResults: Int,
    @ColumnInfo(name = "pageNumber")
    val pageNumber: Int,
    @ColumnInfo(name = "numberOfPages")
    val numberOfPages: Int,
    @ColumnInfo(name = "fromDate")
    val fromDate: String?,
    @ColumnInfo(name = "toDate")
    val toDate: String?,
    @ColumnInfo(name = "hotelId")
    val hotelId: String?,
    @ColumnInfo(name = "hotelName")
    val hotelName: String?,
    @ColumnInfo(name = "recommended")
    val recommended: Boolean?
) {
    // Empty constructor with default values.
    constructor() : this(
        pagingHashId = -1,
        requestHashId = -1,
        numberOfResultsPerPage = 0,
        totalNumberOfResults = 0,
        pageNumber = 0,
        numberOfPages = 0,
        fromDate = null,
        toDate = null,
        hotelId = null,
        hotelName = null,
        recommended = null,
    )

    /**
     * Lists every column, including the primary key.
     */
    override fun toString(): String =
        "ExcursionsMetaDataEntity(pagingHashId=$pagingHashId, requestHashId=$requestHashId, " +
            "numberOfResultsPerPage=$numberOfResultsPerPage, totalNumberOfResults=$totalNumberOfResults, " +
            "pageNumber=$pageNumber, numberOfPages=$numberOfPages, fromDate=$fromDate, toDate=$toDate, " +
            "hotelId=$hotelId, hotelName=$hotelName, recommended=$recommended)"
}
