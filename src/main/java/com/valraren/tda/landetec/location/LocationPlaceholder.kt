/*
 * Declares an empty public class with no members or behaviour.
 */
package com.valraren.tda.landetec.location

public class LocationPlaceholder {
}
