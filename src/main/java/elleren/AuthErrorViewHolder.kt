/*
 * Shows an authentication error banner in an auth list. The constructor binds the container and
 * message views by id and fails at once if one is missing. onBind shows the message, or hides the
 * container when the message is empty. bindPosition sets the text's content description from an
 * indexed string for the item's position.
 */
package elleren

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.auth.viewmodels.AuthErrorUiModel
import viewbinding.FormNotificationBinding

class AuthErrorViewHolder(view: View) : AuthBaseViewHolder<AuthErrorUiModel>(view) {

    private val binding: FormNotificationBinding

    init {
        // The id reported is the first required view that could not be found
        var missingId = R.id.form_notification_container
        val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.form_notification_container)
        val message = if (container != null) {
            missingId = R.id.form_notification_message
            ViewBindings.findChildViewById<TextView>(view, R.id.form_notification_message)
        } else {
            null
        }
        if (container == null || message == null) {
            val resourceName = view.resources.getResourceName(missingId)
            // Fails at construction rather than at bind time, naming the missing resource.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // A root view that is not a FrameLayout throws ClassCastException.
        binding = FormNotificationBinding(view as FrameLayout, container, message)
    }

    override fun onBind(item: AuthErrorUiModel, listener: BaseViewHolder.Listener) {
        val errorUiModel = item
        with(binding) {
            refreshPosition()
            // An empty message hides the whole container instead of showing a blank banner.
            if (errorUiModel.message.isNotEmpty()) {
                container.show()
                Sydalio.setText2(text, errorUiModel.message)
            } else {
                container.hide()
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.text.contentDescription = getIndexedString(R.string.account_booking_summaries_error_message, position)
    }
}
