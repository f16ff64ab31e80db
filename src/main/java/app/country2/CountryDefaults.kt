/*
 * Declares an empty singleton object with no members or state.
 */
package app.country2

object CountryDefaults
