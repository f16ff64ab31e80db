/*
 * Declares a memberless class with no constructor arguments, state or behavior.
 */
package com.valraren.tda.landetec.utils

class StabilityMarker
