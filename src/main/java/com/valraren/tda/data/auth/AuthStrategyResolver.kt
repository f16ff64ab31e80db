package com.valraren.tda.data.auth

import app.network.client2.ApiProvider
import com.valraren.authentication.AuthProviderHolder
import com.valraren.core.market.MarketConfig
import com.valraren.tda.data.auth.centricauth.UserCentricLoginImpl
import com.valraren.utils.AccountType
import com.valraren.utils.date.DateServiceLocator
import app.di2.RepositoryModule
import app.auth2.JwtSubjectParser

/**
 * Resolves an [AccountAuth] strategy for a [Session] or explicitly for a [AccountType].
 */
class AuthStrategyResolver(
    val market: MarketConfig,
) {
    /**
     * Strategies are built lazily, once per resolver, so an account type that is never resolved
     * never creates its client.
     */
    private val userCentricAuth by lazy {
        UserCentricAuth(
            userCentricLogin = UserCentricLoginImpl(
                tuiNetworkApi = ApiProvider.api,
                dateUtils = DateServiceLocator.getDateService(),
            )
        )
    }

    private val bookingCentricAuth by lazy {
        BookingCentricAuth(
            refreshToken = BookingCentricRefreshTokenImpl(
                errorMapper = ReAuthErrorHandler(
                    repository = RepositoryModule.provideAccountService(),
                ),
                networkApi = ApiProvider.api,
                dateUtils = DateServiceLocator.getDateService(),
            )
        )
    }

    private val gigyaAuth by lazy {
        GigyaAuthStrategy(
            authService = AuthProviderHolder.authProvider,
            sessionProvider = JwtSubjectParser(),
        )
    }

    /**
     * Uses the Gigya strategy when the session holds a JWT, otherwise the one for the market's account type.
     */
    fun resolve(session: Session): AccountAuth = when {
        // A JWT in the session takes priority over the market setting, so such a session resolves
        // to Gigya in any market.
        session.groupCustomerAccountAuthInfo?.hasJwtToken() == true -> gigyaAuth
        market.accountType() == AccountType.USER_CENTRIC -> userCentricAuth
        else -> bookingCentricAuth
    }

    /**
     * Explicitly request by account type.
     */
    fun forAccountType(accountType: AccountType): AccountAuth = when (accountType) {
        // Ignores both session and market. This when has a branch for every value, so a new
        // AccountType must be added here.
        // An account-centric login is a login as well; a guest has only bookings.
        AccountType.USER_CENTRIC, AccountType.ACCOUNT_CENTRIC -> userCentricAuth
        AccountType.BOOKING_CENTRIC, AccountType.GUEST -> bookingCentricAuth
        AccountType.GIGYA -> gigyaAuth
    }
}
