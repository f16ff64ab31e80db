/*
 * Closed set of UI effects (a confirmation dialog, a snackbar and a dismiss signal) whose text
 * fields default to string resource ids.
 */
package hotel.activities.events

import com.valraren.tda.R

sealed class LanbeRoEffect {
    /**
     * Only positiveClickAction lacks a default, so every dialog must supply it.
     */
    data class ShowCancelReservationDialog(
        val title: Int = R.string.hotel_activities_cancel_popup_title,
        val message: Int = R.string.hotel_activities_cancel_popup_subtitle,
        val positiveButton: Int = R.string.hotel_activities_cancel_popup_yescta,
        val negativeButton: Int = R.string.hotel_activities_cancel_popup_nocta,
        val positiveClickAction: () -> Unit
    ): LanbeRoEffect()

    data class ShowSnackBar(
        val message: Int = R.string.hotel_activities_successconfirmmessage
    ): LanbeRoEffect()

    object Dismiss: LanbeRoEffect()
}
