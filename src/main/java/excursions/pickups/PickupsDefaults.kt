/*
 * Declares an empty singleton, held by PickupsRepositoryImpl as its defaults field.
 */
package excursions.pickups

object PickupsDefaults
