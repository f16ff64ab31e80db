package factory2

import com.valraren.tda.TdaApplication
import com.valraren.tda.components.excursions.repository.BookedExcursionRepository
import com.valraren.tda.components.excursions.repository.BookedExcursionRepositoryImpl

object ExcursionsRepositoryFactory {

    /**
     * Builds a new repository on every call, over the booked excursions DAO of the app's Room
     * database.
     */
    fun provideExcursionsRepository(): BookedExcursionRepository =
        BookedExcursionRepositoryImpl(TdaApplication.roomDatabase.bookedExcursionsDao())
}
