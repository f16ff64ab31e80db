/*
 * Single-case sealed effect showing a snackbar with literal message text.
 */
package hotel.activities.events

sealed class SnackBarEffect {
    data class ShowSnackBar(val message: String): SnackBarEffect()
}
