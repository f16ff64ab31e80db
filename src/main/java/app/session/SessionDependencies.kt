/*
 * Bundles the session's collaborators, all passed through the constructor, into one holder of
 * read-only properties with no behaviour of its own.
 */
package app.session

import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.navigation.navigation.NavigationHost
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.auth.CurrentBookingStore

class SessionDependencies(
    val analytics: SessionAnalyticsTracker,
    val authRepository: BookingIdentifierRepository,
    val accountRepository: BookingDetailsRepository,
    val navigator: NavigationHost,
    val strings: StringProvider,
    val permissions: PermissionHelper,
) {
    /**
     * Unlike the other properties this one is not injected: it is always the AuthManagerImpl
     * object, exposed as CurrentBookingStore.
     */
    val authSettings: CurrentBookingStore = AuthManagerImpl
}
