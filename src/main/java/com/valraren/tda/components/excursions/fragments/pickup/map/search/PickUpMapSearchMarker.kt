/*
 * Empty class that declares no state or behavior of its own.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

class PickUpMapSearchMarker
