/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package com.valraren.tda.components.filters

class FetchFiltersAction
