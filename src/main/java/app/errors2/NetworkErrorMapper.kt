/*
 * Converts a response error model into the network error model, turning the update-type string
 * into the UpdateType enum and copying the other fields across. A null input gives null. It also
 * builds a bare local error model from a message.
 */
package app.errors2

import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.network.models.update.UpdateType

object NetworkErrorMapper {

    fun mapNetworkErrorModel(
        model: com.valraren.network.models.response.common.error.NetworkErrorModel?
    ): NetworkErrorModel? = model?.let {
        // update types other than critical or optional are dropped
        val updateType = when {
            // The match ignores case, so "critical" or "Optional" still map to the enum.
            it.updateType.equals(UpdateType.CRITICAL.name, ignoreCase = true) -> UpdateType.CRITICAL
            it.updateType.equals(UpdateType.OPTIONAL.name, ignoreCase = true) -> UpdateType.OPTIONAL
            else -> null
        }
        // Arguments are positional, so their order must match the target constructor's parameter
        // order.
        NetworkErrorModel(
            it.status,
            updateType,
            it.code,
            it.title,
            it.subTitle,
            it.link,
            it.isWipeCustomerData,
            it.ctaLabelUpdate,
            it.ctaLabelLater,
            it.cta,
            it.ctaLabel,
            it.message,
            it.errorDetails
        )
    }

    /**
     * Uses -2 for both status and code; every other field takes the constructor's default.
     */
    fun createErrorModel(
        message: String
    ): NetworkErrorModel = NetworkErrorModel(
        status = -2,
        code = -2,
        message = message
    )

}
