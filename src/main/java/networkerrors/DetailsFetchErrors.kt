package networkerrors

import app.network.error.asNetworkError
import com.valraren.network.models.error.NetworkErrorModel

/**
 * True when the details request failed because the details no longer exist (HTTP 404).
 */
val Throwable.detailsFetchNotAvailable: Boolean
    get() = this is NetworkErrorModel && asNetworkError().status == 404

/**
 * True when the details request was refused because the user is not authenticated (HTTP 401).
 */
val Throwable.unauthenticatedUserDetailsFetchNotAvailable: Boolean
    get() = this is NetworkErrorModel && asNetworkError().status == 401
