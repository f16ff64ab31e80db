/*
 * Sealed one-off events: CameraStart carries an Intent, Error a message and Loading a flag, while
 * the rest carry no data.
 */
package complaints

import android.content.Intent

sealed class ComplaintsEvent {
    object Dismissed : ComplaintsEvent()

    data class CameraStart(val intent: Intent): ComplaintsEvent()

    object Cancelled : ComplaintsEvent()

    data class Error(val message: String) : ComplaintsEvent()

    object Submitted : ComplaintsEvent()

    data class Loading(val isLoading: Boolean): ComplaintsEvent()
}
