/*
 * Wraps an optional excursions request with paging, which defaults to a new
 * ExcursionsRequestPaging when omitted.
 */
package com.valraren.network.models.request.excursions.details

data class ExcursionsRequestWithPaging(
    val data: ExcursionsRequest? = null,
    val paging: ExcursionsRequestPaging = ExcursionsRequestPaging()
)
