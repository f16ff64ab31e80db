/*
 * Holds the dependencies read by ProfilePhotoFunction and AccountSyncRunnable. sessionManager and
 * photoRepository are fixed to the AuthManagerImpl and NorbeTiaEventRelay objects instead of being
 * passed in.
 */
package app.account

import app.files.FilePicker
import app.auth.AuthSession
import app.pelvoza.NorbeTiaEvents
import app.pelvoza.NorbeTiaEventRelay
import com.valraren.authentication.AuthProvider
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.AuthStateHolder

class ProfilePhotoContext(
    val authenticator: AuthProvider,
    val fileUtils: FilePicker,
    val userStorage: AuthStateHolder
) {
    val sessionManager: AuthSession = AuthManagerImpl
    val photoRepository: NorbeTiaEvents = NorbeTiaEventRelay

}
