package factory2

import app.account.di.AccountModule
import app.di2.RepositoryModule
import app.excursions.CartSummaryRepository
import app.excursions.ExcursionCartRepository
import app.excursions.cart.ExcursionCartRepositoryImpl
import app.excursions.mapping.ExcursionsStability
import app.network.client2.ApiProvider
import com.valraren.authentication.AuthProviderHolder
import com.valraren.tda.components.excursions.mappers.MeltemexSummaryMapper
import com.valraren.tda.components.excursions.mappers.cart.CartMappers
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.BookingProviderFactory
import pridevo.data.MeltemexComponent
import app.excursions.cart.ExcursionCartRepository as CartRepository

/**
 * Builds the excursion cart repository for the cart and discount screens.
 */
object CartRepositoryFactory {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: CartRepositoryFactory
        get() = this

    /**
     * Each call builds a new repository: the cart api over the network api and the customer's
     * cart summary (booking, account, profile and login), the Meltemex configuration repository
     * and the summary field mapper.
     */
    fun provideCartRepository(): CartRepository =
        ExcursionCartRepositoryImpl(
            cartApi = ExcursionCartRepository(
                ApiProvider.api,
                CountryModule.getCountryProvider(),
                CartSummaryRepository(
                    BookingProviderFactory.createBookingProvider(),
                    RepositoryModule.provideAccountService(),
                    AccountModule.createAccountLocalSource(),
                    AuthProviderHolder.getAuthProvider(),
                ),
            ),
            meltemexRepository = MeltemexComponent.provideMeltemexRepository(),
            fieldsMapper = MeltemexSummaryMapper(HtmlTextFormatterFactory.create(), ExcursionsStability()),
            cartMapper = CartMappers(),
        )
}
