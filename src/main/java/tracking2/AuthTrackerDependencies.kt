/*
 * Exposes the AuthManagerImpl object as the AccountInfo account session.
 */
package tracking2

import app.account2.AccountInfo
import com.valraren.tda.data.auth.AuthManagerImpl

class AuthTrackerDependencies {
    val authSession: AccountInfo = AuthManagerImpl
}
