/*
 * Builds Meltemex checkout requests and loads the checkout summary together with the current
 * promotion, running both on the I/O dispatcher from the injected provider. The summary load zips
 * two Rx Singles, the checkout chain and the promotion lookup, through the shared pair combiner,
 * then suspends until both have emitted.
 */
package com.valraren.tda.components.meltemex.interactor

import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexCheckoutResponse
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData
import com.valraren.tda.components.meltemex.repository.MeltemexCheckoutRequestFactory
import com.valraren.tda.components.meltemex.repository.SlotSelectionMapper
import app.dispatch5.DispatcherProvider
import promotion.Promotion
import promotion.PromotionRepository
import promotion.PromotionRepositoryImpl
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class MeltemexSummaryInteractor(
    private val repository: MeltemexCheckoutRequestFactory,
    private val scopeProvider: DispatcherProvider
) {

    /**
     * Promotion source for the summary load, taken from the shared PromotionRepositoryImpl
     * instance instead of being passed in.
     */
    private val dispatchers: PromotionRepository = PromotionRepositoryImpl.instance

    suspend fun buildCheckoutRequest(
        configuration: MeltemexSummaryData
    ): MeltemexCheckoutRequest = withContext(scopeProvider.ioDispatcher()) {
        // await suspends until the Single emits and rethrows its error if it fails.
        repository.createCheckoutRequest(configuration).await()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun loadMeltemexSummary(
        configuration: MeltemexSummaryData
    ): Pair<MeltemexCheckoutResponse, Promotion> =
        withContext(scopeProvider.ioDispatcher()) {
            // zip needs both sources to succeed; if either fails, await throws and no partial pair
            // is returned.
            Single.zip(
                repository.createCheckoutRequest(configuration)
                    .flatMap(SlotSelectionMapper(repository, configuration, 1) as Function<MeltemexCheckoutRequest, SingleSource<MeltemexCheckoutResponse>>),
                dispatchers.getPromotion(),
                MeltemexCombiner.pairCombiner)
                .await() as Pair<MeltemexCheckoutResponse, Promotion>
        }

}
