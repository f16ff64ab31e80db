/*
 * Declares BookingMigration, an empty class with no members or behaviour.
 */
package com.valraren.tda.components.auth.interactors.bookingmigration

class BookingMigration
