/*
 * Declares an empty class with no members, state or behaviour here.
 */
package com.valraren.tda.components.utils

class UtilsHolder
