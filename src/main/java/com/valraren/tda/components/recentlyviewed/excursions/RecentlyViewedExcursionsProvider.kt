/*
 * Builds the recently viewed excursions data layer by hand from the application's Room database,
 * creating new objects on every call instead of sharing them.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.TdaApplication
import com.valraren.tda.components.utils.ExcursionSuggestionRepository
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import app.dispatch5.DefaultDispatcherProvider

/**
 * Creates the recently viewed excursions interactor and repository.
 */
object RecentlyViewedExcursionsProvider {

    fun createRepository(): ExcursionRepository {
        return ExcursionRepositoryImpl(
            dao = (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).searchExcursionsDao(),
        )
    }

    /**
     * Each call builds a fresh repository, and both the suggestion repository and the search form
     * access are given the same excursion suggestion DAO.
     */
    fun createInteractor(): RecentlyViewedExcursionsInteractor {
        return RecentlyViewedExcursionsInteractorImpl(
            recentlyViewedRepository = createRepository(),
            locationProvider = ExcursionSuggestionRepository(
                (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).excursionSuggestionDao(),
            ),
            excursionSearchFormDao = (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).excursionSuggestionDao(),
            coroutineScope = DefaultDispatcherProvider(),
        )
    }
}
