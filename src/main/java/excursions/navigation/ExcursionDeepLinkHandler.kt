/*
 * Acts on the deep link that brings the user back from an excursion booking partner. An errorCode
 * from the first list only publishes a DataError. One from the second list also reopens the
 * excursions screen. Without a known code, a link whose host is "MUS" has its query parameters
 * copied into a BookedExcursionHandbackModel, which goes to one of two return routes by account
 * type. Any other host is only logged.
 */
package excursions.navigation

import android.net.Uri
import app.account2.AccountInfo
import app.error2.DataError
import app.error2.ErrorBus
import app.error2.ErrorSink
import app.excursions.mapping.ExcursionsNoOpMapper
import com.valraren.tda.components.excursions.mappers.ExcursionMappersHolder
import com.valraren.tda.components.excursions.models.BookedExcursionHandbackModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.utils.AccountType
import com.valraren.utils.LoggerProvider

class ExcursionDeepLinkHandler(
    private val navigator: RouteNavigator,
    private val mapper: ExcursionMappersHolder
) : DeepLinkHandler {

    private val eventBus: ErrorSink = ErrorBus
    private val authRepository: AccountInfo = AuthManagerImpl
    /**
     * Codes are matched by exact string.
     */
    private val tdaErrorCodes: List<String> = listOf(
        "TDA-DEEP-LINK-ERROR-0001",
        "TDA-DEEP-LINK-ERROR-0002",
        "TDA-DEEP-LINK-ERROR-0003",
        "TDA-DEEP-LINK-ERROR-0004",
        "TDA-DEEP-LINK-ERROR-0005",
    )

    private val musErrorCodes: List<String> = listOf(
        "MUS-DEEP-LINK-ERROR-0001",
        "MUS-DEEP-LINK-ERROR-0002",
        "MUS-DEEP-LINK-ERROR-0003",
        "MUS-DEEP-LINK-ERROR-0004",
        "MUS-DEEP-LINK-ERROR-0005",
    )

    override fun handleUri(uri: Uri) {
        // A missing errorCode becomes "", which is in neither list, so the link goes on to the
        // handback path.
        val errorCode = uri.getQueryParameter("errorCode") ?: ""

        if (errorCode in tdaErrorCodes) {
            eventBus.publish(DataError())
        } else if (errorCode in musErrorCodes) {
            eventBus.publish(DataError())
            navigator.openExcursions(null)
        } else {
            // Only the "MUS" partner host yields a handback model
            val hostMapper = when (uri.host) {
                "MUS" -> ExcursionsNoOpMapper()
                else -> null
            }
            // The mapper acts only as a gate: the block never calls it, and a null mapper leaves
            // the model null.
            val bookedExcursionHandbackModel = hostMapper?.run {
                val action = uri.getQueryParameter("action")
                val result = uri.getQueryParameter("result")
                val orderId = uri.getQueryParameter("orderIdentifier")
                val clientRef = uri.getQueryParameter("client_ref")
                val experienceId = uri.getQueryParameter("experience_id")
                val experienceTitle = uri.getQueryParameter("experience_title")
                val experienceDate = uri.getQueryParameter("experience_date")
                // Email falls back to an empty string, while the other absent parameters stay
                // null.
                val email = uri.getQueryParameter("email").orEmpty()
                val orderUuid = uri.getQueryParameter("orderUuid")
                // Inside this block the host is always "MUS", since only that host yields a
                // mapper.
                val partnerCode = uri.host

                BookedExcursionHandbackModel(
                    action = action,
                    result = result,
                    reference = orderId,
                    clientReference = clientRef,
                    experienceId = experienceId,
                    experienceTitle = experienceTitle,
                    experienceDate = experienceDate,
                    email = email,
                    experienceProvider = partnerCode,
                    orderUUID = orderUuid
                )
            }

            bookedExcursionHandbackModel?.let { model ->
                when (authRepository.getAccountType()) {
                    AccountType.GIGYA -> {
                        navigator.returnFromBookedExcursionFlow(model)
                    }
                    else -> {
                        navigator.returnFromBookedExcursion(model)
                    }
                }
            } ?: run {
                // The log tag is the interface's simple name, DeepLinkHandler.
                LoggerProvider.getLogger().log(DeepLinkHandler::class.java.simpleName,
                    "Invalid BookedExcursionHandbackModel. Cannot perform any action. Ensure we are building the right model"
                )
            }
        }
    }
}
