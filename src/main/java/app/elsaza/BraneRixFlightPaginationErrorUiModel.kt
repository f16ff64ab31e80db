/*
 * Holds a pagination error message and button label, both empty by default.
 */
package app.elsaza

data class BraneRixFlightPaginationErrorUiModel(
    val message: String = "",
    val btnText: String = ""
)
