/*
 * Three fixed categories, each carrying a distinct integer code from 0 to 2.
 */
package app.flightsearch

sealed class SearchCategory(val code: Int) {
    object Primary : SearchCategory(0)

    object Secondary : SearchCategory(1)

    object Tertiary : SearchCategory(2)
}
