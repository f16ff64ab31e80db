package com.valraren.tda.components.search.results.list.pagination

/**
 * Abstraction over the repository that provides the paged holiday search results.
 */
interface PagingRepository
