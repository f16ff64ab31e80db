/*
 * Bundles an IoDelegate, DateRangeFormatter, StringProvider and DateUtils into one object with no
 * behaviour of its own.
 */
package app.zendera

import app.format.DateRangeFormatter
import com.valraren.core.resources.StringProvider
import com.valraren.utils.date.DateUtils
import io.IoDelegate

class SearchDependencies(
    val ioDelegate: IoDelegate,
    val dateRangeFormatter: DateRangeFormatter,
    val stringProvider: StringProvider,
    val dateHelper: DateUtils
)
