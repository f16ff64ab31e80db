/*
 * Empty class with no members, state or behaviour.
 */
package app.hotelcheckin.meta

class HotelCheckInStability
