/*
 * Wires booking mappers and repositories from shared mapper objects, the date service, the string
 * provider, the API and Room DAOs. The destination mapper feeds the booking mapper, which in turn
 * feeds two repositories. Each call rebuilds the whole mapper tree, so repositories never share a
 * booking mapper instance. Every repository provider reads TdaApplication.roomDatabase at call
 * time.
 */
package app.di2

import annotations.ApiAnnotation
import ancillary.mappers.AncillaryMapper
import ancillary.mappers.DtoMapperSet
import app.booking.mapper.BookingDestinationMapper
import app.booking.mapper.BookingMapper
import app.booking.mapper.BookingPreferencesMapper
import app.network.client2.ApiProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.account.repository.BookingRepositoryImpl
import com.valraren.tda.components.account.repository.GenericBookingRepositoryImpl
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.models.generic.mappers.CallToActionMapper
import com.valraren.tda.data.models.generic.mappers.CoordinateMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.RichCallToActionDtoMapper
import com.valraren.tda.data.models.generic.mappers.RichCallToActionEntityMapper
import com.valraren.tda.data.models.generic.mappers.TextContentMapper
import com.valraren.utils.date.DateServiceLocator

internal object RepositoryModule {

    /**
     * Each call builds a new destination mapper. Its text content mapper reuses the same
     * call-to-action mapper object that is also passed in directly.
     */
    fun createContentMapper(): BookingDestinationMapper {
        return BookingDestinationMapper(
            coordinateMapper = CoordinateMapper,
            imageDtoMapper = ImageDtoMapper,
            textContentMapper = TextContentMapper(
                ctaMapper = CallToActionMapper,
                richDtoMapper = RichCallToActionDtoMapper,
                richEntityMapper = RichCallToActionEntityMapper
            ),
            callToActionMapper = CallToActionMapper,
        )
    }

    /**
     * Nests a new destination mapper from createContentMapper, so each booking mapper owns its own
     * mapper tree. The image DTO mapper object is shared by all four sub-mappers.
     */
    fun createRichContentMapper(): BookingMapper {
        return BookingMapper(
            dateHelper = DateServiceLocator.getDateService(),
            ancillaryMapper = AncillaryMapper(
                richCallToActionEntityMapper = RichCallToActionEntityMapper,
                imageDtoMapper = ImageDtoMapper
            ),
            ancillaryDetailsMapper = DtoMapperSet(
                richCallToDtoMapper = RichCallToActionDtoMapper,
                imageDtoMapper = ImageDtoMapper
            ),
            destinationMapper = createContentMapper(),
            preferencesMapper = BookingPreferencesMapper(ImageDtoMapper)
        )
    }

    /**
     * The database is fetched when this is called, so TdaApplication.roomDatabase must already work
     * at that point.
     */
    fun provideAccountDao(): GenericBookingRepositoryImpl {
        return GenericBookingRepositoryImpl(
            genericBookingDao = TdaApplication.roomDatabase.genericBookingDao()
        )
    }

    fun provideAccountRepository(): BookingRepositoryImpl {
        // Reads the garda DAO and builds a new booking mapper on each call, so the database must
        // be ready beforehand.
        return BookingRepositoryImpl(
            gardaDao = TdaApplication.roomDatabase.gardaDao(),
            bookingDao = createRichContentMapper(),
            stringProvider = ResourceHolder.getStringProvider(),
        )
    }

    @ApiAnnotation
    fun provideAccountService(): BookingDetailsRepository {
        // Uses the same garda DAO accessor as provideAccountRepository, plus the shared API and
        // another freshly built booking mapper.
        return BookingDetailsRepository(
            networkApi = ApiProvider.api,
            bookingMapper = createRichContentMapper(),
            gardaDao = TdaApplication.roomDatabase.gardaDao(),
        )
    }
}
