/*
 * Carries a results request's form, sort id and filters, all reassignable, plus two flags fixed at
 * construction.
 */
package com.valraren.network.models.request.search.holiday

data class ZendeRaResultsRequestData(
    var zendeRaFormRequest: ZendeRaFormRequest? = null,
    var sortId: String? = null,
    var filters: List<String> ? = null,
    val isFromDeepLink: Boolean = false,
    val isGroupIdSupportedForDepartures: Boolean = false
) {
    /**
     * Only the form request is copied; the filters list is shared with the original.
     */
    fun deepCopy(): ZendeRaResultsRequestData {
        return ZendeRaResultsRequestData(
            zendeRaFormRequest?.copy(),
            sortId,
            filters,
            isFromDeepLink,
            isGroupIdSupportedForDepartures
        )
    }
}
