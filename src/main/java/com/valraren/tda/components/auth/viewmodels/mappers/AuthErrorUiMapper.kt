/*
 * Builds an alert banner config from an auth error model, taking the title, message and action
 * label from the model and using a string resource whenever nullIfEmpty yields null. The type
 * "info" gets a neutral style and an action that can open an in-app browser. Any other type gets a
 * red style whose action only closes the banner.
 */
package com.valraren.tda.components.auth.viewmodels.mappers

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.auth.viewmodels.AuthErrorUiModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import convert.nullIfEmpty
import app.viewconfig.AlertBannerViewConfig

class AuthErrorUiMapper(
    private val stringProvider: StringProvider,
    private val routeFactory: RouteNavigator,
    private val iabRouteParams: IabBuilder,
) {
    internal fun toBannerUiModel(model: AuthErrorUiModel, onClose: () -> Unit): AlertBannerViewConfig {
        val title = model.title.nullIfEmpty() ?: stringProvider.getString(model.titleId)
        val message = model.message.nullIfEmpty() ?: stringProvider.getString(model.messageId)
        val type = model.type
        val background: Int
        val textColor: Int
        val clickAction: () -> Unit
        // Only the exact string "info" takes this branch, so any other value, including a
        // different casing, gets the red style.
        if (type == "info") {
            background = R.color.banner_background
            textColor = R.color.header_section_default_text_color
            // onClose runs before the URL check, so the banner closes even when ctaUrl is blank
            // and no browser opens.
            clickAction = {
                onClose.invoke()
                // opens IAB if action url is not blank
                if (model.ctaUrl.isNotBlank()) {
                    val iabParams = iabRouteParams.buildIab(
                        url = model.ctaUrl
                    )
                    routeFactory.openInAppBrowserWithId(iabParams, null)
                }
            }
        } else {
            background = R.color.tui_red
            textColor = R.color.white
            clickAction = { onClose.invoke() }
        }
        // Both banner types use this label for the close action, falling back to the dismiss
        // resource when nullIfEmpty yields null for ctaTitle.
        val actionTitle = model.ctaTitle.nullIfEmpty() ?: stringProvider.getString(
            R.string.retrieve_bookings_error_dismiss
        )
        return AlertBannerViewConfig(
            titleText = title,
            messageText = message,
            background = background,
            textColor = textColor,
            actionCancelText = actionTitle,
            actionCancelClickAction = clickAction,
        )
    }
}
