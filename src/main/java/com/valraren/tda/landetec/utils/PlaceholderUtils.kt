/*
 * Declares a memberless class; the annotation only silences an empty-block check.
 */
package com.valraren.tda.landetec.utils

@Suppress("EmptyClassBlock")
class PlaceholderUtils
