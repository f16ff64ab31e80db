/*
 * Declares a singleton object with no members in the pagination package.
 */
package com.valraren.tda.components.search.results.list.pagination

object PaginationConstants
