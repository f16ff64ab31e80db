/*
 * Assembles the complaints repository and the booking interactor by hand, using service locators
 * and the application's Room database. Nothing is cached between calls.
 */
package app.factory3

import androidx.compose.runtime.internal.StabilityInferred
import app.complaints.ComplaintsRepository
import app.complaints.form.ComplaintFormDeps
import app.di2.RepositoryModule
import app.events.EventRelay
import app.network.client2.ApiProvider
import booking.flow.BookingInteractor
import com.valraren.tda.TdaApplication
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.utils.date.DateServiceLocator

@StabilityInferred(parameters = 0)
object RepositoryProvider {

    fun complaintsRepository(): ComplaintsRepository {
        val api = ApiProvider.getApi()
        val complaintsDao = TdaApplication.roomDatabase.complaintsDao()
        val dateUtils = DateServiceLocator.getDateService()
        val stringProvider = ResourceHolder.getStringProvider()
        // The form helpers get the date service and the string provider. The repository itself
        // takes only the API, the DAO and these helpers.
        val complaintFormDeps = ComplaintFormDeps(dateUtils, stringProvider)
        val eventRelay = EventRelay
        return ComplaintsRepository(
            api,
            complaintsDao,
            complaintFormDeps
        )
    }

    /**
     * Calls complaintsRepository() again, so each interactor gets its own newly assembled
     * repository.
     */
    fun bookingUseCase(): BookingInteractor {
        return BookingInteractor(
            RepositoryModule.provideAccountService(),
            complaintsRepository(),
            BookingProviderFactory.createBookingProvider()
        )
    }
}
