/*
 * Paging settings, defaulting to page one with twenty results per page.
 */
package com.valraren.network.models.request.excursions.details

data class ExcursionsRequestPaging(
    val numberOfResultPerPage: Int = 20,
    val pageNumber: Int = 1
)
