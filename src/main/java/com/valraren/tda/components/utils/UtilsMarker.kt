/*
 * Declares an empty class with no members, state or behavior.
 */
package com.valraren.tda.components.utils

class UtilsMarker
