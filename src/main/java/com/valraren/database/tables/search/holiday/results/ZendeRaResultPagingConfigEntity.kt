package com.valraren.database.tables.search.holiday.results

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Paging state of one holiday search: the page request is the key, the search itself (all its
 * pages) is default_request_hash. Results and filters of a page cascade from this row.
 */
@Entity(
    tableName = "holiday_search_result_paging_config",
    indices = [Index(value = ["default_request_hash"])]
)
data class ZendeRaResultPagingConfigEntity(
    @PrimaryKey
    @ColumnInfo(name = "page_request_hash")
    @JvmField val pageRequestHash: Int = 0,
    @ColumnInfo(name = "default_request_hash")
    @JvmField val defaultRequestHash: Int = 0,
    @ColumnInfo(name = "number_result_per_page")
    @JvmField val numberOfResultsPerPage: Int = 0,
    @ColumnInfo(name = "number_pages")
    @JvmField val numberOfPages: Int = 0,
    @ColumnInfo(name = "number_pages_loaded")
    @JvmField val numberOfPagesLoaded: Int = 0,
    @ColumnInfo(name = "number_results")
    @JvmField val numberOfResults: Int = 0,
    @ColumnInfo(name = "timestamp")
    @JvmField val timestamp: Long = 0
)
