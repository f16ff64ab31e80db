/*
 * Holds an alert banner's texts, colours, line limits and click callbacks, with a companion
 * factory that builds a cancel-only configuration.
 */
package app.viewconfig

import com.valraren.tda.R

/**
 * textColor and both max-line fields default to -1, and data-class equality and hashing include
 * both click lambdas.
 */
data class AlertBannerViewConfig(
    val titleText: String? = null,
    val messageText: String? = null,
    val background: Int,
    val textColor: Int = -1,
    val actionCancelText: String? = null,
    val actionConfirmationText: String? = null,
    val titleMaxLines: Int = -1,
    val messageMaxLines: Int = -1,
    val actionCancelClickAction: (() -> Unit)? = null,
    val actionConfirmationClickAction: (() -> Unit)? = null,
)
{
    companion object Factory {
        fun create(
            titleText: String? = null,
            messageText: String? = null,
            actionCancelText: String? = null,
            actionCancelClickAction: (() -> Unit)? = null,
            messageMaxLines: Int = 2,
            background: Int = R.color.tui_red,
        ): AlertBannerViewConfig {
            // Confirmation text and action, textColor and titleMaxLines keep their defaults, so
            // the factory's result never carries a confirmation action.
            return AlertBannerViewConfig(
                titleText = titleText,
                messageText = messageText,
                background = background,
                actionCancelText = actionCancelText,
                messageMaxLines = messageMaxLines,
                actionCancelClickAction = actionCancelClickAction,
            )
        }
    }
}
