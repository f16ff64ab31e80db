/*
 * Text for a countdown display; every field is nullable and defaults to null.
 */
package widget.countdown

data class CountdownUiModel(
    val bigTitle: String? = null,
    val smallTitle: String? = null,
    val daysRemaining: String? = null,
    val hoursRemaining: String? = null,
    val daysLabel: String? = null,
    val hoursLabel: String? = null
)
