package app.drataza.cache

import app.di4.DrataZaStore
import app.drataza.DrataZaCache
import app.drataza.DrataZaDomain
import app.drataza.TestBookings
import app.drataza.TestBookingsMapper
import appcontext.TimeProvider
import com.valraren.network.devtools.GoogleSheetsService
import com.valraren.network.devtools.response.BookingSheetResponse
import com.valraren.utils.AppScheme
import io.reactivex.Single

/**
 * The test bookings of the booking tool. They come from the bookings sheet document, one sheet per
 * AppScheme named after it, and are kept in [storage] with the time they were fetched.
 */
class BookingSheetRepository(
    private val api: GoogleSheetsService,
    private val mapper: TestBookingsMapper,
    val storage: DrataZaStore,
    val market: TimeProvider,
    private val scheme: AppScheme,
) {

    /**
     * Requests the sheet of [scheme] with its cell data and stores the result, stamped with the
     * current date.
     */
    fun fetchSheets(): Single<DrataZaDomain> =
        api.getBookingSheet(DOCUMENT_ID, true, scheme.name)
            .map { response -> toDomain(response) }
            .doOnSuccess { domain ->
                storage.saveTestBookings(DrataZaCache(market.currentDate().time, domain))
            }

    /**
     * The stored test bookings. They expire once a day at midnight; missing or expired bookings
     * fail, so the caller can fall back to [fetchSheets].
     */
    fun cached(): Single<DrataZaDomain> = Single.fromCallable {
        val cache = storage.getTestBookings()
        if (cache == null || !market.timeAtACertainHourWindow(cache.timestamp, 0)) {
            throw NoSuchElementException("No valid cached test bookings")
        }
        cache.testBookings
    }

    /**
     * Sheets whose title is no AppScheme name, or that have no rows, are left out. The first
     * kept row of a sheet is its header row; the rows after it are the bookings.
     */
    private fun toDomain(response: BookingSheetResponse): DrataZaDomain {
        val sheets = LinkedHashMap<AppScheme, TestBookings>()
        response.sheets.forEach { sheet ->
            val sheetScheme = AppScheme.values().firstOrNull { it.name == sheet.properties.title }
            val rows = sheet.data.flatMap { it.rowData.orEmpty() }.mapNotNull { mapper.toRow(it.values) }
            if (sheetScheme != null && rows.isNotEmpty()) {
                sheets[sheetScheme] = TestBookings(headerRow = rows.first(), dataRows = rows.drop(1))
            }
        }
        return DrataZaDomain(sheets)
    }

    companion object {
        /** The id of the bookings sheet document. */
        private const val DOCUMENT_ID = "YOUR_DOCUMENT_ID"
    }
}
