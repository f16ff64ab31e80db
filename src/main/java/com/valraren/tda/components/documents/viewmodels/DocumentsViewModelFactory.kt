/*
 * Builds a DocumentsViewModel by hand for ViewModelProvider. It wires an API client, two document
 * list mappers, a Room DAO, a remote source and a booking interactor from static holders and
 * modules. create() accepts only classes assignable from DocumentsViewModel and rebuilds the whole
 * object graph on every call. The nullable documentId is passed through unchanged as the view
 * model's customerId.
 */
package com.valraren.tda.components.documents.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.booking.garda.GardaBookingRepository
import app.di2.RepositoryModule
import app.di4.AuthModule
import app.network.client2.ApiProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.documents.DocumentsConstants
import com.valraren.tda.components.documents.DocumentsProviders
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import documents.mapping.DocumentListMapper
import app.booking.garda.GardaRemoteSource
import booking.BookingInteractor
import app.analytics4.AnalyticsTracker
import app.scheduler.DefaultSchedulerProvider

@Suppress("UNCHECKED_CAST")
class DocumentsViewModelFactory(
    private val documentId: String?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets through a request for DocumentsViewModel or any supertype of it;
        // the unchecked cast to T at the end is what the class-level suppression covers.
        return if (modelClass.isAssignableFrom(DocumentsViewModel::class.java)) {

            val apiProvider = ApiProvider
            val tstoApi = apiProvider.getApi()

            val stringProvider = ResourceHolder.getStringProvider()
            val documentListMapper = DocumentListMapper(
                stringProvider = stringProvider,
                formatter = RepositoryModule.createRichContentMapper()
            )

            val dao = TdaApplication.roomDatabase.gardaDao()
            val constants = DocumentsConstants()

            val gardaBookingRepository = GardaBookingRepository(
                api = tstoApi,
                bookingMapper = documentListMapper,
                gardaDao = dao,
                documents = constants
            )

            val gardaRemoteSource = GardaRemoteSource(
                api = apiProvider.getApi()
            )

            // The interactor gets its own string provider and mapper instance, separate from the
            // one given to the repository.
            val stringProviderForFactory = ResourceHolder.getStringProvider()
            val documentListMapperForFactory = DocumentListMapper(
                stringProvider = stringProviderForFactory,
                formatter = RepositoryModule.createRichContentMapper()
            )

            // providePdfHelper is called twice: once for this sessionRepository and once for the
            // view model's documentStorage.
            val bookingInteractor = BookingInteractor(
                bookingRemote = gardaBookingRepository,
                cacheSource = gardaRemoteSource,
                documentsMapper = documentListMapperForFactory,
                sessionRepository = DocumentsProviders.providePdfHelper(),
                bookingIdentifierRepository = BookingProviderFactory.createBookingProvider()
            )

            // customerId receives documentId as given, so it may be null.
            return DocumentsViewModel(
                documentsInteractor = bookingInteractor,
                logger = AnalyticsTracker(),
                preferences = DefaultSchedulerProvider(),
                documentSettings = AuthModule.provideEncryptedSessionStore(),
                documentStorage = DocumentsProviders.providePdfHelper(),
                customerId = documentId,
                sessionProvider = CrashReporterProvider.getCrashReporter()
            ) as T
        } else {
            // Any other class is rejected, so this factory must only be used to obtain
            // DocumentsViewModel.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
