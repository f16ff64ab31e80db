package app.dialogs.controller

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.dialogs.config.SnackBarConfig
import com.google.android.material.snackbar.Snackbar
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setTextColorRes
import java.lang.ref.WeakReference

/**
 * Holds at most one Snackbar at a time; each showSnackbar call replaces the stored reference.
 * Snackbar.make does not display anything, so a caller must call show() afterwards.
 */
object SnackbarHelper {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: SnackbarHelper
        get() = this


    // Maintain a reference to the Snackbar to control its lifecycle
    private lateinit var snackbarRef: WeakReference<Snackbar>

    // Keeps the built Snackbar alive until show() attaches its view to the window.
    private var pendingSnackbar: Snackbar? = null

    /**
     * Applies styling to a text view of a Snackbar (message or action).
     *
     * This method configures the text view by:
     * - Setting the content description using a string resource.
     * - Changing the font if applicable.
     * - Updating the text color with a specified color resource.
     * - Adjusting the text size if applicable.
     * - Limiting the number of lines if applicable.
     * - Setting the text to be forced all caps or not, based on the given flag.
     *
     * @param view The TextView of the Snackbar to style.
     * @param contentDescriptionRes The string resource for setting the content description.
     * @param fontRes The font resource for the text. If -1, the font will not be changed.
     * @param textSizeRes The dimension resource for the text size. If -1, the size will not be changed.
     * @param colorRes The color resource for the text.
     * @param maxLines The maximum number of lines. If -1, it will not be changed.
     * @param allCaps Set to `true` to enforce all caps text, `false` otherwise (default is `false`).
     */
    private fun applyTextStyle(
        view: TextView,
        @StringRes contentDescriptionRes: Int,
        @FontRes fontRes: Int,
        @DimenRes textSizeRes: Int,
        @ColorRes colorRes: Int,
        maxLines: Int = -1,
        allCaps: Boolean = false
    ) {
        view.setContentDescriptionRes(contentDescriptionRes)
        // -1 means keep the TextView's current font; the same applies to size and max lines below.
        if (fontRes != -1){
            view.typeface = ResourcesCompat.getFont(view.context, fontRes)
        }
        view.setTextColorRes(colorRes)
        if (textSizeRes != -1){
            // getDimensionPixelSize already resolves the dimension to whole pixels, so
            // COMPLEX_UNIT_PX stops sp or dp scaling from being applied a second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.context.resources.getDimensionPixelSize(textSizeRes).toFloat())
        }
        if (maxLines != -1){
            view.maxLines = maxLines
        }
        // Always assigned, so the message text is reset to false even if a theme set all caps.
        view.isAllCaps = allCaps
    }

    /**
     * Displays a Snackbar built from the given config and styles
     * its message and action views.
     */
    fun showSnackbar(
        config: SnackBarConfig
    ) {
        // Early return if the message text is empty.
        if (config.messageText.isEmpty()) return

        // Determine the position view for the Snackbar. Fallback order:
        // 1. Explicit config.rootView if provided.
        // 2. R.id.snackbarPosition view if available.
        // 3. Default to root content view (android.R.id.content).
        val snackbarPositionView: View = config.rootView
            ?: config.activity.findViewById(R.id.snackbarPosition)
            ?: config.activity.findViewById(android.R.id.content)


        // Create the Snackbar instance using the determined parent view and provided message.
        val snackbar = Snackbar
            .make(snackbarPositionView, config.messageText, config.duration)

        // If an action text is provided, set it as an action on the Snackbar
        // with a custom click listener.
        config.actionText.takeIf { !it.isNullOrEmpty() }?.let { text ->
            snackbar.setAction(text, config.actionClickListener)
        }

        // Assign the created Snackbar to a reference for future control.
        snackbarRef = WeakReference(snackbar)
        pendingSnackbar = snackbar
        // The local snackbar is still strongly held here, so get() cannot return null at this
        // point.
        snackbarRef.get()?.view?.apply {
            setBackgroundColor(
                ContextCompat.getColor(context, config.backgroundColor)
            )

            // Style the main text of the Snackbar.
            applyTextStyle(
                this.findViewById(R.id.snackbar_text),
                R.string.snackbar_message_text,
                fontRes = config.messageTextFont,
                textSizeRes = config.messageTextSize,
                colorRes = config.messageTextColor,
                maxLines = config.messageMaxLines
            )

            // Style the action text of the Snackbar, including enforcing all caps.
            applyTextStyle(
                this.findViewById(R.id.snackbar_action),
                R.string.snackbar_action_text,
                config.actionTextFont,
                config.actionTextSize,
                config.actionTextColor,
                allCaps = config.actionTextAllCaps
            )

            // This changes the existing layout params in place; the width takes effect when the
            // view is next laid out, such as when it is shown.
            this.layoutParams.width = config.width

        }
    }


    /**
     * Dismisses the currently displayed Snackbar.
     *
     * If a Snackbar instance is available and visible, this function will
     * dismiss it and clear the stored reference.
     */
    fun dismiss(){
        // Nothing happens unless the Snackbar is currently visible. Clearing the reference makes
        // later show() and isShown() calls do nothing until a new Snackbar is built.
        if (isShown()){
            snackbarRef.get()?.dismiss()
            snackbarRef.clear()
        }
    }

    /**
     * Shows the last created Snackbar, if it is still available.
     */
    fun show(){
        // Calling show() before any showSnackbar would otherwise throw
        // UninitializedPropertyAccessException.
        if (::snackbarRef.isInitialized) {
            snackbarRef.get()?.show()
            pendingSnackbar = null
        }
    }

    /**
     * Returns false before the first showSnackbar, after dismiss clears the reference, or once the
     * Snackbar has been garbage collected.
     */
    fun isShown() : Boolean{
        return ::snackbarRef.isInitialized && (snackbarRef.get()?.isShown ?: false)
    }

}
