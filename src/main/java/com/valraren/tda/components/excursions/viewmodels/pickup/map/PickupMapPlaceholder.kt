/*
 * Declares an empty class with no members or behavior.
 */
package com.valraren.tda.components.excursions.viewmodels.pickup.map

class PickupMapPlaceholder
