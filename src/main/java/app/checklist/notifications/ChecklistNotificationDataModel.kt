/*
 * Carries booking codes, start date, a display flag and placeholders for checklist notifications.
 */
package app.checklist.notifications

data class ChecklistNotificationDataModel(
	val bookingReservationCode: String,
	val bookingReference: String,
	val startDate: String,
	val shouldDisplayNotification: Boolean,
	val placeholders: List<String>
)
