/*
 * Holds only an empty class declaration with no members or behaviour.
 */
package com.valraren.tda.components.bookingamendments

class BookingAmendmentsStability
