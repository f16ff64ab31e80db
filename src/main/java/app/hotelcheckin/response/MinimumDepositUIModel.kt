/*
 * Carries a minimum deposit title and its value, both as ready-made strings.
 */
package app.hotelcheckin.response

data class MinimumDepositUIModel(val minimumDepositTitle: String, val minimumDepositValue: String)
