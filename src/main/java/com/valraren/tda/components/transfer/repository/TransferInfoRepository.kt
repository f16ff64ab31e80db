/*
 * Declares a repository that fetches transfer info for a route, or null, and evicts a route by id.
 */
package com.valraren.tda.components.transfer.repository

import com.valraren.tda.components.transfer.models.TransferInfo

interface TransferInfoRepository {
    suspend fun getTransferInfo(routeId: String, countryCode: String?): TransferInfo?
    fun evict(routeId: String)
}
