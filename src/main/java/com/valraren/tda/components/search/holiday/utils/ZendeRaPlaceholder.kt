/*
 * Declares an empty class with no fields or methods.
 */
package com.valraren.tda.components.search.holiday.utils

class ZendeRaPlaceholder
