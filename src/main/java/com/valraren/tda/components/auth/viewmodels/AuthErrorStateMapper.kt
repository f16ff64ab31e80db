/*
 * Turns a NetworkError into the ErrorState the auth screens show. It branches first on
 * error.status and, for 403 and 412, on error.code. Some branches yield a RetryError carrying only
 * a text. The others yield an AuthErrorState.AuthError wrapping an AuthErrorUiModel built from
 * server fields, string resources or both, with missing server fields replaced by empty strings.
 */
package com.valraren.tda.components.auth.viewmodels

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.error.NetworkError
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.AuthErrorState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.utils.ErrorMessageResolver

class AuthErrorStateMapper(
    internal val stringProvider: StringProvider,
    internal val textResolver: ErrorMessageResolver
) {

    /**
     * Holds no state, and each status reaches exactly one branch. For example, 500 falls to the
     * final else and gives a RetryError with the generic unknown body, while 503 has its own
     * branch.
     */
    fun mapError(error: NetworkError): ErrorState {
        return when (error.status) {
            -1 -> {
                // Status -1 gets a retryable state with the connection-error body resource and no
                // server text.
                AuthErrorState.RetryError(stringProvider.getString(R.string.core_error_connection_body))
            }

            403,
            412,
                -> {
                // Within 403 and 412 the code decides the result; a code outside the listed
                // groups, such as 412 with code 700, gets the unknown title and body resources.
                when (error.code) {
                    612, 620, 622, 623, 624, 625, 626, 627, 628, 629, 630, 631, 632,
                    635, 605, 615, 636, 637, 640, 641, 643, 646,
                        -> {
                        // Only a NetworkErrorModel carries errorDetails; for any other
                        // NetworkError the as? cast gives null and the default title is used.
                        val errorModel: NetworkErrorModel? = error as? NetworkErrorModel
                        val bookingStatusTitle = errorModel?.errorDetails?.bookingStatusTitle
                        AuthErrorState.AuthError(
                            AuthErrorUiModel(
                                type = "info",
                                title = if (bookingStatusTitle.isNullOrBlank()) {
                                    // Example: code 620 with a blank bookingStatusTitle shows the
                                    // not-supported title, while a non-blank one is passed to
                                    // stringProvider.getString.
                                    stringProvider.getString(R.string.authentication_add_a_booking_error_not_supported_title)
                                } else {
                                    stringProvider.getString(bookingStatusTitle)
                                },
                                message = stringProvider.getString(error.message.orEmpty()),
                                ctaTitle = stringProvider.getString(error.ctaTitle.orEmpty()),
                                ctaType = error.ctaType,
                                ctaUrl = error.ctaUrl.orEmpty()
                            )
                        )
                    }

                    // For code 10010, the title text from textResolver goes to getStringByKey
                    // paired with the escaped [app_name] pattern and the application name; the CTA
                    // points to appStoreLink.
                    10010 -> {
                        AuthErrorState.AuthError(
                            AuthErrorUiModel(
                                type = "error",
                                title = stringProvider.getStringByKey(
                                    textResolver.getErrorText(error.title.orEmpty()),
                                    Pair("\\[app_name\\]", stringProvider.getString(R.string.application_name))
                                ),
                                message = stringProvider.getString(error.subTitle.orEmpty()),
                                ctaTitle = stringProvider.getString(error.ctaLabel.orEmpty()),
                                ctaUrl = error.appStoreLink.orEmpty()
                            )
                        )
                    }

                    // For code 10011, the result is info-typed; here the subtitle, not the title,
                    // goes through getStringByKey, with the [current_app] pattern.
                    10011 -> {
                        AuthErrorState.AuthError(
                            AuthErrorUiModel(
                                type = "info",
                                title = textResolver.getErrorText(error.title.orEmpty()),
                                message = stringProvider.getStringByKey(
                                    error.subTitle.orEmpty(),
                                    Pair("\\[current_app\\]", stringProvider.getString(R.string.application_name))
                                ),
                                ctaTitle = stringProvider.getString(error.ctaLabel.orEmpty()),
                                ctaUrl = error.appStoreLink.orEmpty()
                            )
                        )
                    }

                    else -> {
                        AuthErrorState.AuthError(
                            AuthErrorUiModel(
                                titleId = R.string.core_error_unknown_title,
                                messageId = R.string.core_error_unknown_body
                            )
                        )
                    }
                }
            }

            503 -> {
                // For 503, the server title is shown through textResolver, which receives an empty
                // string when title is null.
                AuthErrorState.RetryError(textResolver.getErrorText(error.title.orEmpty()))
            }

            // For 400 and 401, the credentials title resource is paired with the server message,
            // whereas 404 uses both credentials resources and no server text.
            400, 401 -> {
                AuthErrorState.AuthError(
                    AuthErrorUiModel(
                        titleId = R.string.core_error_credentials_title,
                        type = "error",
                        message = stringProvider.getString(error.message.orEmpty())
                    )
                )
            }

            404 -> {
                AuthErrorState.AuthError(
                    AuthErrorUiModel(
                        titleId = R.string.core_error_credentials_title,
                        messageId = R.string.core_error_credentials_body,
                        type = "error"
                    )
                )
            }

            else -> {
                AuthErrorState.RetryError(stringProvider.getString(R.string.core_error_unknown_body))
            }
        }
    }
}
