/*
 * Declares an empty HolidayModule class with no members.
 */
package app.search.request

class HolidayModule
