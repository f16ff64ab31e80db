/*
 * Holds app and identity settings for ingestion and formats the current time from TimeProvider
 * with the data-ingestion date pattern.
 */
package tracking.metadata

import appcontext.TimeProvider
import com.valraren.utils.UuidProvider
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

class IngestionConfig(
    private val config: TimeProvider,
    val appId: String,
    val appConfigScheme: String,
    val identity: Identity,
    private val dateUtils: DateUtils,
) {
    private val systemInfo: UuidProvider = UuidProvider

    fun formatIngestionDate(): String {
        // A null result from formatWithPattern becomes an empty string.
        return dateUtils.formatWithPattern(
            config.now,
            TuiDateFormat.FORMAT_DATA_INGESTION,
        ).orEmpty()
    }

    companion object
}
