/*
 * Describes one flight tab's labels, date and paging position; only selected can be reassigned in
 * place.
 */
package app.elsaza

data class BraneRixFlightTabUiModel(
    val title: String,
    val isoDate: String,
    val subtitle: String,
    var selected: Boolean,
    val active: Boolean,
    val currentPage: Int,
    val numberOfPages: Int,
    val resultsPerPage: Int,
)
