/*
 * Turns authentication failures into a localized title and message for the user. describeThrowable
 * maps a throwable through authErrorOf and hands the result to describeAuthError.
 * describeAuthError picks a pair of string resources for each error kind and resolves them through
 * describeResources and the shared StringProvider. The account-linking case instead builds its
 * text from the conflicting accounts, and fills a provider placeholder when only social accounts
 * conflict. Unmatched or null errors get the general title and subtitle.
 */
package com.valraren.tda.components.auth.presenters

import androidx.annotation.StringRes
import com.valraren.authentication.model.error.AuthError
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.authErrorOf

class AuthErrorDescriptionMapper(
    private val stringProvider: StringProvider,
) {

    fun describeResources(
        @StringRes titleRes: Int,
        @StringRes messageRes: Int
    ): UserFriendlyErrorDescription = UserFriendlyErrorDescription(
        title = stringProvider.getString(titleRes), message = stringProvider.getString(messageRes),
    )

    /**
     * PendingVerification, UniqueIdentifierExists and similar cases are matched by type, while
     * EmailNotVerified and IpBlocked are compared by equality. A null error matches no case and
     * falls through to the general description.
     */
    fun describeAuthError(authError: AuthError?): UserFriendlyErrorDescription = when (authError) {
        is AuthError.PendingVerification,
        AuthError.EmailNotVerified -> describeResources(
            R.string.customer_account_error_pending_verification_title,
            R.string.customer_account_error_pending_verification_subtitle
        )

        is AuthError.UniqueIdentifierExists -> describeResources(
            R.string.customer_account_error_identifier_exist_title,
            R.string.customer_account_error_identifier_exist_subtitle
        )

        is AuthError.InvalidLoginCredentials -> describeResources(
            R.string.customer_account_error_invalid_login_title,
            R.string.customer_account_error_invalid_login_subtitle
        )

        is AuthError.AccountTemporarilyLocked,
        AuthError.IpBlocked -> describeResources(
            R.string.customer_account_error_account_locked_title,
            R.string.customer_account_error_account_locked_subtitle
        )

        is AuthError.ConnectionError -> describeResources(
            R.string.customer_account_offline_error_title,
            R.string.customer_account_offline_error_subtitle
        )

        is AuthError.LoginIdentifierExists -> {
            // joinToString uses its default ", " separator, so two providers become one string
            // such as "A, B". A null provider list leaves socialProviders null.
            val socialProviders = authError.conflictingAccountsDetails.socialProviders()?.joinToString()
            // The pair holds the placeholder text with backslash-escaped brackets and its
            // replacement, where a null provider list becomes an empty replacement. Only the
            // social-only branch uses it.
            val dynamicContentKey = "\\[login_provider\\]" to (socialProviders ?: "")

            // Branch order matters: emptiness is checked first, and then an email/password login
            // wins over any social providers. Only a non-empty set without an email login reaches
            // the placeholder texts.
            val (title, subtitle) = when {
                authError.conflictingAccountsDetails.isEmpty ->
                    // no conflicting accounts
                    stringProvider.getString(R.string.customer_account_error_account_linking_title) to
                            stringProvider.getString(R.string.customer_account_error_account_linking_subtitle)

                authError.conflictingAccountsDetails.hasEmailPasswordLogin() ->
                    // at least one email account exists (social accounts may also exist, but are ignored)
                    stringProvider.getString(R.string.customer_account_error_acclinking_tui_title) to
                            stringProvider.getString(R.string.customer_account_error_acclinking_tui_subtitle)

                else ->
                    // only social account(s) exist
                    stringProvider.getStringWithParams(
                        R.string.customer_account_error_acclinking_social_title,
                        dynamicContentKey,
                    ) to stringProvider.getStringWithParams(
                        R.string.customer_account_error_acclinking_social_subtitle,
                        dynamicContentKey,
                    )
            }
            UserFriendlyErrorDescription(title, subtitle)
        }

        else -> describeResources(
            R.string.customer_account_error_general_title,
            R.string.customer_account_error_general_subtitle
        )
    }

    /**
     * A null throwable gives a null error and therefore the general description.
     */
    fun describeThrowable(throwable: Throwable?): UserFriendlyErrorDescription =
        describeAuthError(throwable?.authErrorOf())
}
