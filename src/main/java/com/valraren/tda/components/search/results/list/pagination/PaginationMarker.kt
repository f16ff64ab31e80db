package com.valraren.tda.components.search.results.list.pagination

/**
 * Marker interface
 */
interface PaginationMarker
