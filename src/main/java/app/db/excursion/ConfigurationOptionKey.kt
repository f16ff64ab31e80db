/*
 * Pairs a date with an option code, compared by both values.
 */
package app.db.excursion

data class ConfigurationOptionKey(
    val date: String,
    val optionCode: String
)
