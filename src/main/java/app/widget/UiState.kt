/*
 * Wraps a payload of type T in one of four holiday phases: before, during, after, or with no
 * booking.
 */
package app.widget

sealed class UiState<T>(open val data: T) {
    data class PreHolidayUiState<T>(override val data: T) : UiState<T>(data)
    data class OnHolidayUiState<T>(override val data: T) : UiState<T>(data)
    data class PostHolidayUiState<T>(override val data: T) : UiState<T>(data)
    data class NoBookingUiState<T>(override val data: T) : UiState<T>(data)
}
