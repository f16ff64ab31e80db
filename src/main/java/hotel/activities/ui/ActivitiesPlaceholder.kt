/*
 * Declares an empty class with no members, state or behaviour.
 */
package hotel.activities.ui

class ActivitiesPlaceholder
