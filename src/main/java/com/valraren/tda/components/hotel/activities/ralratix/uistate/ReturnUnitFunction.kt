/*
 * A shared lambda of type () -> Unit that does nothing when invoked.
 */
package com.valraren.tda.components.hotel.activities.ralratix.uistate

val ReturnUnitFunction = {}
