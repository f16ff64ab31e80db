/*
 * Declares FiltersHelper as an empty class with no members.
 */
package com.valraren.tda.components.filters

class FiltersHelper
