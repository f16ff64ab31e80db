package com.valraren.tda.components.meltemex.repository

import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.tda.landetec.location.MeltemexCheckoutFlow
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData
import io.reactivex.Single

/**
 * Factory for creating MeltemexCheckoutRequest objects from summary data and repository data.
 */
class MeltemexCheckoutRequestFactory(
    internal val networkApi: TuiNetworkApi,
    private val repositoryBundle: MeltemexRepositoryBundle
    ) {

    /**
     * Zips the selection, a currency obtained from a second read of the same selection, and the
     * current promotion. The result fails if any of these sources fails.
     */
    fun createCheckoutRequest(
        summaryData: MeltemexSummaryData
    ): Single<MeltemexCheckoutRequest> =
        Single.zip(
            repositoryBundle.meltemexRepository.getSelection( summaryData.excursionId),
            repositoryBundle.meltemexRepository.getSelection( summaryData.excursionId)
                .flatMap { repositoryBundle.meltemexRepository.getCurrency( it.meltemexId ) },
            repositoryBundle.provider.getPromotion(),
            MeltemexCheckoutFlow(repositoryBundle)
        ).map(MeltemexCheckoutFlow(summaryData))
}
