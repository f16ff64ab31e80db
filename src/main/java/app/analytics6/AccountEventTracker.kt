/*
 * Sends account events through the inherited AnalyticsHelper. Each track method sets contextData
 * first, then calls setEventData, then calls trackEvent with the given name pair. The context is
 * therefore in place before the event fires.
 */
package app.analytics6

import android.content.Context
import androidx.core.util.Pair
import app.account2.AccountInfo
import app.prefs.UserPrefs
import app.auth.AuthSession
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

/**
 * AccountEventTracker is a class that extends AnalyticsHelper and provides methods
 * to track events related to user account actions.
 */
class AccountEventTracker(
    internal val context: Context,
    internal val preferences: AccountInfo,
    internal val configSource: UserPrefs
) : AnalyticsHelper() {

    private val authSession: AuthSession = AuthManagerImpl

    fun trackEmailChange(
        eventName: Pair<String, String?>,
        email: String,
        emailChangeStatus: String?
    ) {
        // A null status gives an empty HashMap instead of a one-entry map. For example, a null
        // emailChangeStatus leaves no emailChangeStatus key at all.
        contextData = if (emailChangeStatus != null) {
            mapOf("emailChangeStatus" to emailChangeStatus)
        } else {
            HashMap()
        }
        setEventData("Email_address", email, emailChangeStatus)
        trackEvent(eventName)
    }

    fun trackPasswordSaved(
        eventName: Pair<String, String?>,
        password: String,
        passwordSavedStatus: String?
    ) {
        contextData = if (passwordSavedStatus != null) {
            mapOf("passwordSavedStatus" to passwordSavedStatus)
        } else {
            HashMap()
        }
        // The password argument is not passed on; setEventData gets an empty string in its place.
        setEventData("password", "", passwordSavedStatus)
        trackEvent(eventName)
    }
}
