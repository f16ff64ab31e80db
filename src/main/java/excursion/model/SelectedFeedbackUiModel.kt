/*
 * Records which feedback value was picked for a named excursion, together with its deeplink, all
 * as plain strings.
 */
package excursion.model

data class SelectedFeedbackUiModel(
    val excursionName: String,
    val deeplink: String,
    val feedbackValue: String,
)
