package com.valraren.tda.utils

/**
 * Empty marker class
 */
class StabilityMarker
