/*
 * Gathers the repositories and mapper used for excursion shortlist work. It exposes a stream of
 * shortlisted excursions for one excursion id. The stream comes from the shortlist DAO, is mapped
 * through ShortlistMappingFunction, and is cast to the excursion item type.
 */
package com.valraren.tda.components.excursions.interactors

import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.excursions.mappers.ExcursionDetailsMapper
import com.valraren.tda.components.excursions.repository.ExcursionDetailsRepository
import com.valraren.tda.components.excursions.repository.ExcursionRequestSanitizer
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.repository.ExcursionShortlistRepository
import com.valraren.tda.components.shortlist.repository.ShortlistMappingFunction
import core.holder.IabRouteHolder
import promotion.PromotionRepository
import promotion.PromotionRepositoryImpl

class ExcursionShortlistInteractor(
    internal val excursionRepository: ExcursionDetailsRepository,
    internal val excursionMapper: ExcursionDetailsMapper,
    internal val shortlistRepository: ExcursionShortlistRepository,
    internal val accountRepository: BookingDetailsRepository,
    private val analytics: IabRouteHolder,
) {
    /**
     * Taken from PromotionRepositoryImpl.instance rather than passed in through the constructor,
     * unlike the other dependencies.
     */
    internal val excursionDetailsSource: PromotionRepository = PromotionRepositoryImpl.instance
    /**
     * Holds the ExcursionRequestSanitizer object itself, not an instance created here.
     */
    private val configRepository = ExcursionRequestSanitizer


    /**
     * Because of type erasure, the unchecked cast is not verified at runtime; an element of
     * another type would fail only where it is read as an ExcursionShortlist.
     */
    @Suppress("UNCHECKED_CAST")
    fun getShortlistedExcursions(excursionId: String): io.reactivex.Flowable<List<ShortlistItemModel.ExcursionShortlist>> {
        // The function maps through remoteSource.toShortlistItems, which yields excursion items.
        return shortlistRepository.dao.getByExcursionId(excursionId)
            .map(ShortlistMappingFunction(0, shortlistRepository)) as io.reactivex.Flowable<List<ShortlistItemModel.ExcursionShortlist>>
    }
}
