package com.valraren.network.models.request.search.holiday

data class ZendeRaResultsRequest(
    val zendeRaResultsRequestData: ZendeRaResultsRequestData? = null,

    /**
     * Page number to get results.
     */
    var pageNumber: Int = 0,

    /**
     * The number of results to be returned in a page.
     */
    val numberOfResultPerPage: Int = 0
) {
    /**
     * copy() would keep the same zendeRaResultsRequestData instance. This method passes on
     * that object's own deepCopy() instead, and a null stays null.
     */
    fun deepCopy(): ZendeRaResultsRequest {
        return ZendeRaResultsRequest(
            zendeRaResultsRequestData?.deepCopy(),
            pageNumber,
            numberOfResultPerPage
        )
    }

    /**
     * Any new constructor property must be added here by hand.
     */
    override fun toString(): String {
        return "ZendeRaResultsRequest(" +
            "zendeRaResultsRequestData=$zendeRaResultsRequestData, " +
            "pageNumber=$pageNumber, " +
            "numberOfResultPerPage=$numberOfResultPerPage)"
    }
}
