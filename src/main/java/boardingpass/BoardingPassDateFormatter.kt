/*
 * Wraps a DateUtils instance for boarding pass code in this module.
 */
package boardingpass

import com.valraren.utils.date.DateUtils

class BoardingPassDateFormatter(
    internal val dateUtils: DateUtils,
) {
    companion object
}
