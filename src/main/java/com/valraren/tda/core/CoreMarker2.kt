/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.valraren.tda.core

class CoreMarker2
