/*
 * Stateless singleton handed to the view model; it declares no members.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

object PickUpMapItemMapper
