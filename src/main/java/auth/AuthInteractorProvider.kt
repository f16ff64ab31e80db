package auth

import app.auth.interactor.AuthInteractor
import app.mapping.MapperDependencies
import app.provider2.RepositoryProvider
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper

/**
 * Builds the AuthInteractor used by the login screen, wired by hand from global providers.
 */
object AuthInteractorProvider {
    /**
     * Each call constructs a new interactor with a new remote repository and booking provider.
     */
    @JvmStatic
    fun get(): AuthInteractor {
        return AuthInteractor(
            RepositoryProvider.createRepository(),
            MapperDependencies(
                ResourceHolder.getStringProvider(),
                HtmlTextFormatterFactory.create(),
                ImageDtoMapper,
            ),
            BookingProviderFactory.createBookingProvider(),
        )
    }
}
