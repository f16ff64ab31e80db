package app.complaints.form

/**
 * Declares no members, so it holds no state of its own.
 */
object ComplaintsFormHolder
