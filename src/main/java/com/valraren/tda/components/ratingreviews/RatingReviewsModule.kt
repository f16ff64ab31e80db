/*
 * Builds the reviews repository and mapper by hand from app-wide singletons.
 */
package com.valraren.tda.components.ratingreviews

import com.valraren.tda.TdaApplication
import com.valraren.tda.components.excursions.mappers.ReviewStatisticsMapper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator
import app.network.client2.ApiProvider

object RatingReviewsModule {

    /**
     * Creates a new repository on each call from the shared API client and the Room database's
     * excursion details DAO.
     */
    fun provideRepository(): RatingReviewsRepository {
        return RatingReviewsRepositoryImpl(
            api = ApiProvider.instance.getApi(),
            dao = TdaApplication.roomDatabase.excursionDetailsDao()
        )
    }

    /**
     * The statistics mapper and this mapper get their strings from the same ResourceHolder
     * StringProvider.
     */
    fun provideMapper(): RatingReviewsMapper {
        return RatingReviewsMapperImpl(
            excursionMapper = ReviewStatisticsMapper(ResourceHolder.getStringProvider()),
            dateUtils = DateServiceLocator.getDateService(),
            stringProvider = ResourceHolder.getStringProvider()
        )
    }
}
