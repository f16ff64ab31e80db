/*
 * Holds everything needed to build and style a Material Snackbar: host activity, optional root
 * view, duration, message, optional action with its listener, and resource ids for colors, fonts
 * and text sizes. The constructor defaults give an indefinite white bar with a dark grey message.
 * The companion supplies two presets.
 */
package app.dialogs.config

import android.app.Activity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import com.google.android.material.snackbar.Snackbar
import com.valraren.core.market.MarketConfig
import com.valraren.tda.R

/**
 * Unset actionTextFont, actionTextSize and width default to -1, and messageMaxLines defaults to 5.
 * Any consumer must handle the -1 values itself.
 */
data class SnackBarConfig(
    val activity: Activity,
    val rootView: View? = null,
    val duration: Int = Snackbar.LENGTH_INDEFINITE,
    val actionClickListener: OnClickListener? = null,
    val messageText: String,
    val actionText: String? = null,
    @ColorRes
    val backgroundColor: Int = R.color.white,

    @ColorRes
    val messageTextColor: Int = R.color.tda_dark_grey,

    @ColorRes
    val actionTextColor: Int = R.color.brand_primary,

    @FontRes
    val messageTextFont: Int = R.font.tui_font,

    @FontRes
    val actionTextFont: Int = -1,

    @DimenRes
    val messageTextSize: Int = R.dimen.body_17,

    @DimenRes
    val actionTextSize: Int = -1,

    val width: Int = -1,

    val messageMaxLines: Int = 5,

    val actionTextAllCaps: Boolean = true,
) {
    companion object Factory {

        /**
         * Brand-colored preset with white bold message text, bold action text and width defaulting
         * to MATCH_PARENT. The duration is fixed at 3000, which Snackbar reads as milliseconds,
         * instead of the indefinite default.
         */
        fun create(
            activity: Activity,
            rootView: View? = null,
            messageText: String,
            actionClickListener: OnClickListener? = null,
            actionText: String? = null,
            width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
            marketResolver: MarketConfig
        ) = SnackBarConfig(
            activity = activity,
            rootView = rootView,
            duration = 3000,
            actionClickListener = actionClickListener,
            messageText = messageText,
            actionText = actionText,
            backgroundColor = R.color.brand_primary,
            messageTextColor = R.color.white,
            actionTextColor = R.color.tui_dark_blue,
            messageTextFont = R.font.bold_font,
            actionTextFont = R.font.bold_font,
            messageTextSize = R.dimen.body_17,
            actionTextSize = R.dimen.body_17,
            width = width
        )

        /**
         * Needs a non-null listener and action text. It keeps every default color, font and size,
         * and lets the caller choose the duration.
         */
        fun createWithAction(
            activity: Activity,
            actionClickListener: OnClickListener,
            messageText: String,
            actionText: String,
            duration: Int,
            rootView: View? = null
        ) = SnackBarConfig(
            activity = activity,
            rootView = rootView,
            duration = duration,
            actionClickListener = actionClickListener,
            messageText = messageText,
            actionText = actionText
        )
    }
}
