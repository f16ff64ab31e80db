/*
 * Closed set of UI events: a toast given by string resource id, or an empty event.
 */
package events.bus

import androidx.annotation.StringRes

sealed class UiEvent {
    data class ShowToast(@StringRes val messageRes: Int) : UiEvent()
    object Empty : UiEvent()
}
