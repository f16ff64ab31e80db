/*
 * Builds the flight menu data sources by hand from global singletons and service lookups.
 * provideValmeLioRepository composes the other three providers with a price-formatting category
 * mapper, a holder wrapping WorkManager and booking providers. Each call constructs new wrapper
 * objects. The two image DAOs are the exception: they are kept on the shared database instance and
 * reused across calls.
 */
package app.flight.menu

import androidx.work.WorkManager
import app.valmelio.ValmeLioSource
import app.valmelio.ValmeLioRepositoryImpl as ValmeLioSourceImpl
import app.valmelio.details.ValmeLioCategoryMapper
import app.valmelio.details.ValmeLioMarker
import app.valmelio.details.ValmeLioPriceFormatter
import app.network.client2.ApiProvider
import app.scheduler.DefaultSchedulerProvider
import appcontext.ActivityContextTracker
import com.valraren.core.market.MarketGroupResolver
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.documents.DocumentsProviders
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageRepository
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageRepositoryImpl
import com.valraren.tda.components.flight.menu.repositories.ValmeLioMapperImpl
import com.valraren.tda.components.flight.menu.repositories.ValmeLioRepository
import com.valraren.tda.components.flight.menu.repositories.ValmeLioRepositoryImpl
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import com.valraren.tda.data.storage.provider.tables.valmelio.images.FlightCategoryImageDaoImpl
import com.valraren.tda.data.storage.provider.tables.valmelio.images.FlightProductImageDaoImpl
import com.valraren.utils.CurrencySymbolProvider
import com.valraren.utils.NumberSymbolFormatter
import java.text.NumberFormat
import renranex.RenraNexHolder

/**
 * Holds no state of its own; the only shared state these providers touch is the image DAO fields
 * on the database object.
 */
object ValmeLioModule {
    /**
     * Parameter names differ from the providers that feed them: valmeLioRepository receives the
     * menu repository and menuRepository receives the image data source.
     */
    fun provideValmeLioRepository(): ValmeLioSource {
        // The context provider must be an ActivityContextTracker or the cast throws. WorkManager
        // gets the application context. createBookingProvider is called once for RenraNexHolder
        // and again for bookingProvider.
        return ValmeLioSourceImpl(
            valmeLioRepository = provideMenuRepository(),
            requestFactory = ValmeLioCategoryMapper(
                priceFormatter = provideFormatter(),
                stringProvider = ResourceHolder.stringProvider,
            ),
            menuRepository = provideImageDataSource(),
            imageStore = RenraNexHolder(
                WorkManager.getInstance((ContextHolder.contextProvider as ActivityContextTracker).getContext().applicationContext),
                BookingProviderFactory.createBookingProvider()
            ),
            authProvider = BookingProviderFactory.createBookingProvider(),
            )
        }

    /**
     * Uses the database's valmeLio DAO, a new mapper and a booking provider instance of its own
     * from the factory.
     */
    fun provideMenuRepository(): ValmeLioRepository {
        return ValmeLioRepositoryImpl(
            api = ApiProvider.getApi(),
            countryProvider = CountryModule.getCountryProvider(),
            dao = TdaApplication.roomDatabase.valmeLioDao(),
            mapper = ValmeLioMapperImpl(),
            authManager = BookingProviderFactory.createBookingProvider()
        )
    }

    /**
     * NumberFormat.getInstance() uses the default locale, so grouping and decimal marks follow the
     * device setting. The cast of ServiceLocator.getMarket() throws ClassCastException if the
     * market is not a MarketGroupResolver.
     */
    fun provideFormatter(): ValmeLioPriceFormatter {
        return ValmeLioPriceFormatter(
            priceFormatter = NumberSymbolFormatter(
                numberFormat = NumberFormat.getInstance(),
                symbolProvider = CurrencySymbolProvider(ServiceLocator.getMarket() as MarketGroupResolver)
            ),
            stringProvider = ResourceHolder.stringProvider
        )
    }

    /**
     * Both image DAOs are looked up on, or created and stored on, the database object, so repeated
     * calls share the same DAO instances.
     */
    fun provideImageDataSource(): ValmeLioImageRepository {
        val api = ApiProvider.getApi()
        // Lazily creates the DAO once per database, guarded by the database lock
        val productDatabase = TdaApplication.roomDatabase as TdaRoomDatabase_Impl
        // Fast path: a DAO already stored on the database is returned without taking the lock.
        val productImageDao = if (productDatabase._valmeLioProductImageDao != null) {
            productDatabase._valmeLioProductImageDao
        } else {
            synchronized(productDatabase) {
                // Checked again inside the lock because another thread may have stored a DAO
                // between the first check and acquiring the lock. Without this second check, two
                // DAOs could be created and one would overwrite the other.
                if (productDatabase._valmeLioProductImageDao == null) {
                    productDatabase._valmeLioProductImageDao = FlightProductImageDaoImpl(productDatabase)
                }
                // Returns whichever DAO is stored now, whether created by this thread or by
                // another one.
                productDatabase._valmeLioProductImageDao
            }
        }
        // The same cast and the same two-check pattern follow for the category DAO. Both blocks
        // lock on the same database object, so creating one DAO briefly blocks creation of the
        // other.
        val categoryDatabase = TdaApplication.roomDatabase as TdaRoomDatabase_Impl
        val categoryImageDao = if (categoryDatabase._valmeLioCategoryImageDao != null) {
            categoryDatabase._valmeLioCategoryImageDao
        } else {
            synchronized(categoryDatabase) {
                if (categoryDatabase._valmeLioCategoryImageDao == null) {
                    categoryDatabase._valmeLioCategoryImageDao = FlightCategoryImageDaoImpl(categoryDatabase)
                }
                categoryDatabase._valmeLioCategoryImageDao
            }
        }
        // The image repository gets the shared API client and both DAOs, plus a PDF helper, a new
        // DefaultSchedulerProvider and a new ValmeLioMarker.
        return ValmeLioImageRepositoryImpl(
            apiClient = api,
            productImageDao = productImageDao,
            categoryImageDao = categoryImageDao,
            documentStorage = DocumentsProviders.providePdfHelper(),
            fileStorage = DefaultSchedulerProvider(),
            imageCache = ValmeLioMarker(),
        )
    }
}
