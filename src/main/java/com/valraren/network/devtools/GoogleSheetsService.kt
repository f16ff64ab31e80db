/*
 * Describes one Retrofit GET call that fetches a spreadsheet by document ID and emits a single
 * BookingSheetResponse.
 */
package com.valraren.network.devtools

import com.valraren.network.devtools.response.BookingSheetResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GoogleSheetsService {
    /**
     * documentId fills the path segment, while includeGridData and ranges become query parameters.
     */
    @GET("/v4/spreadsheets/{documentId}")
    fun getBookingSheet(
        @Path("documentId") documentId: String,
        @Query("includeGridData") includeGridData: Boolean,
        @Query("ranges") ranges: String
    ): Single<BookingSheetResponse>
}
