package snackbar

import android.app.Activity
import android.view.View
import app.dialogs.config.SnackBarConfig
import com.valraren.core.market.MarketConfig

/**
 * One snackbar waiting in a [SnackbarQueue]: the market-styled config built by
 * SnackBarConfig.create, with the action run when its action text is tapped.
 */
class AppSnackbar private constructor(val config: SnackBarConfig) {

    companion object {
        fun create(
            activity: Activity,
            message: String,
            action: () -> Unit,
            actionText: String,
            width: Int,
            market: MarketConfig
        ): AppSnackbar = AppSnackbar(
            SnackBarConfig.create(
                activity = activity,
                messageText = message,
                actionClickListener = View.OnClickListener { action() },
                actionText = actionText,
                width = width,
                marketResolver = market
            )
        )
    }
}
