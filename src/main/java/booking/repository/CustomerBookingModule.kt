/*
 * Declares an empty class with no members or behaviour.
 */
package booking.repository

class CustomerBookingModule {

}
