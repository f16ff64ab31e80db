/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.valraren.tda.components.shortlist.adapter

class ShortlistAdapterMarker
