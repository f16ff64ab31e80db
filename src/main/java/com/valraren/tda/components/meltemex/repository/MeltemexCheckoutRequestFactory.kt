package com.valraren.tda.components.meltemex.repository

import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexProductForSlot
import com.valraren.tda.landetec.location.toCheckoutProducts
import com.valraren.tda.landetec.location.toCheckoutRequest
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import io.reactivex.Single
import io.reactivex.functions.Function3
import promotion.Promotion

/**
 * Factory for creating MeltemexCheckoutRequest objects from summary data and repository data.
 */
class MeltemexCheckoutRequestFactory(
    internal val networkApi: TuiNetworkApi,
    private val repositoryBundle: MeltemexRepositoryBundle
    ) {

    /**
     * Zips the selection, the selected tickets of its slot obtained from a second read of the same
     * selection, and the current promotion. The result fails if any of these sources fails.
     */
    @Suppress("UNCHECKED_CAST")
    fun createCheckoutRequest(
        summaryData: MeltemexSummaryData
    ): Single<MeltemexCheckoutRequest> =
        Single.zip(
            repositoryBundle.meltemexRepository.getSelection( summaryData.excursionId),
            repositoryBundle.meltemexRepository.getSelection( summaryData.excursionId)
                .flatMap {
                    MeltemexAcceptFunction(repositoryBundle.meltemexRepository, 2)
                        .apply(it) as Single<List<Pair<MeltemexProductForSlot, Int>>>
                },
            repositoryBundle.provider.getPromotion(),
            Function3 { selection: MeltemexConfigurationCurrentSelectionEntity,
                        tickets: List<Pair<MeltemexProductForSlot, Int>>,
                        promotion: Promotion ->
                toCheckoutProducts(selection, tickets, promotion)
            }
        ).map { products -> summaryData.toCheckoutRequest(products) }
}
