/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders

class DestinationViewHolderHelper
