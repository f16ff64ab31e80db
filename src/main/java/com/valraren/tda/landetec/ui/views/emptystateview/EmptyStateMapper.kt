/*
 * Builds the configuration for an empty or error state view from a `NetworkError`.
 * `createErrorState` first loads settings from local storage and then passes them, with the error
 * and a reload action, to `buildErrorState`. `buildErrorState` picks the title, body and actions
 * by HTTP status and resolves text through the string provider. For a 503 it uses the server's own
 * title, message and call-to-action, whose link opens in an in-app browser.
 */
package com.valraren.tda.landetec.ui.views.emptystateview

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.error.NetworkError
import com.valraren.tda.R
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.models.settings.Settings
import io.reactivex.Single
import app.viewconfig.EmptyStateViewConfig

class EmptyStateMapper(
    private val stringProvider: StringProvider,
    private val routeFactory: RouteNavigator,
    private val iabRouter: IabBuilder,
    private val accountRepository: SettingsRepository
) : ErrorStateSource {
    override fun createErrorState(networkError: NetworkError, onReload: () -> Unit):
        Single<EmptyStateViewConfig?> {
        // The config is built only once the settings `Single` succeeds, and an error from it flows
        // on through `map` without any config being built.
        return accountRepository.getFromLocalStorage().map { settings ->
            buildErrorState(networkError, this, onReload, settings)
        }
    }

    @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
    companion object {
        /**
         * This is a static helper, so it takes the mapper as a parameter to reach its string
         * provider and routers.
         */
        internal fun buildErrorState(
            networkError: NetworkError,
            emptyStateMapper: EmptyStateMapper,
            onReload: () -> Unit,
            accountSettings: Settings
        ): EmptyStateViewConfig {
            // Every case shares the same image and retry button text, and only the texts and the
            // extra action vary.
            val imageVector = R.drawable.ic_something_went_wrong
            val buttonText = emptyStateMapper.stringProvider.getString(R.string.core_error_retry)
            var title = ""
            var body = ""
            var callback: (() -> Unit)? = null
            var primaryText: String? = null
            var secondaryCallback: (() -> Unit)? = null

            val status = networkError.status
            // A status of -1 means no network. Any other status except 503, such as 404 or 500,
            // gets the generic texts, and only a 503 uses the error's own fields.
            when {
                status == -1 -> {
                    title = emptyStateMapper.stringProvider.getString(R.string.core_error_no_network_found)
                    body = emptyStateMapper.stringProvider.getString(R.string.core_error_connection_body)
                    callback = onReload
                }
                status != 503 -> {
                    title = emptyStateMapper.stringProvider.getString(R.string.core_oops_somthing_went_wrong)
                    body = emptyStateMapper.stringProvider.getString(R.string.core_error_unknown_body_sub_title)
                    callback = onReload
                }
                else -> {
                    // If the server sends no title, the generic unknown-error title is used.
                    title = networkError.title ?: emptyStateMapper.stringProvider.getString(R.string.core_error_unknown_title)
                    body = emptyStateMapper.stringProvider.getString(networkError.message ?: "")
                    callback = onReload
                    primaryText = networkError.ctaTitle
                    // The in-app browser URL is built only when this action runs, from the
                    // captured CTA type, the URL or an empty string when it is null, and the
                    // settings.
                    secondaryCallback = {
                            val iabUrl = emptyStateMapper.iabRouter.buildIab(
                                networkError.ctaType,
                                networkError.ctaUrl ?: "",
                                settings = accountSettings
                            )
                            emptyStateMapper.routeFactory.openInAppBrowserWithId(iabUrl, null)
                        }
                }
            }

            // Arguments are positional, so their order must match the `EmptyStateViewConfig`
            // constructor.
            return EmptyStateViewConfig(
                title, body, imageVector, buttonText, callback, primaryText, secondaryCallback
            )
        }
    }
}
