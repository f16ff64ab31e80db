/*
 * Shows or hides a coloured form notification banner with a title, a message and an optional
 * call-to-action button. Construction checks the layout views in a fixed order and wraps the
 * tertiary button in its own nested binding. bind casts the item to AuthErrorUiModel and decides
 * visibility from which title and message sources are set. It also picks the background colour
 * from the type string. bindPosition gives the title, message and button accessibility text that
 * includes the position.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.viewmodels.AuthErrorUiModel
import databinding.ItemFormNotificationBinding
import databinding.TertiaryButtonBinding

class FormNotificationViewHolder(view: View) : BaseViewHolder<Any>(view) {

    // Looks up the layout's views, failing with the id of the first missing one
    val binding: ItemFormNotificationBinding = run {
        var missingId = R.id.form_notification_container
        val formNotificationContainer =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.form_notification_container)
        if (formNotificationContainer != null) {
            missingId = R.id.form_notification_message
            val formNotificationMessage =
                ViewBindings.findChildViewById<TextView>(view, R.id.form_notification_message)
            if (formNotificationMessage != null) {
                missingId = R.id.form_notification_title
                val formNotificationTitle =
                    ViewBindings.findChildViewById<TextView>(view, R.id.form_notification_title)
                if (formNotificationTitle != null) {
                    missingId = R.id.tertiary_button
                    val tertiaryButtonView = ViewBindings.findChildViewById<View>(view, R.id.tertiary_button)
                    if (tertiaryButtonView != null) {
                        // The same MaterialButton is passed twice because it serves as both the
                        // nested binding's root and its tertiaryButton field, which bind later
                        // reads as tertiaryButton.tertiaryButton.
                        val tertiaryButton = tertiaryButtonView as MaterialButton
                        return@run ItemFormNotificationBinding(
                            view as FrameLayout,
                            formNotificationContainer,
                            formNotificationMessage,
                            formNotificationTitle,
                            TertiaryButtonBinding(tertiaryButton, tertiaryButton)
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(data: Any, listener: BaseViewHolder.Listener) {
        val model = data as AuthErrorUiModel
        refreshPosition()

        with(binding) {
            // A value of -1 marks an unset resource id. The banner shows only when both ids are
            // set, when both plain strings are non-empty, or when a title id is set together with
            // a plain message. For example, titleId = -1 with title "x", a set messageId and an
            // empty message hides the banner.
            if ((model.titleId != -1 && model.messageId != -1 ||
                !TextUtils.isEmpty(model.title) && !TextUtils.isEmpty(model.message) ||
                model.titleId != -1 && !TextUtils.isEmpty(model.message))
            ) {
                formNotificationContainer.show()

                // Only "success" and "info" get their own colours; any other type value falls back
                // to the red background.
                when (model.type) {
                    "success" -> {
                        formNotificationContainer.setBackgroundResource(R.color.green)
                    }
                    "info" -> {
                        formNotificationContainer.setBackgroundResource(R.color.dark_blue)
                    }
                    else -> {
                        formNotificationContainer.setBackgroundResource(R.color.tui_red)
                    }
                }

                // Each text uses the resource id whenever the id is not -1, even if the plain
                // string is also filled in.
                formNotificationTitle.text = if (model.titleId == -1) model.title else getResString(model.titleId)
                formNotificationMessage.text = if (model.messageId == -1) model.message else getResString(model.messageId)

                val ctaButton = tertiaryButton.tertiaryButton
                // The button appears only when both its title and its URL are non-empty. A click
                // passes the whole model to the listener, not just the URL.
                if (!TextUtils.isEmpty(model.ctaTitle) && !TextUtils.isEmpty(model.ctaUrl)) {
                    ctaButton.show()
                    ctaButton.text = model.ctaTitle
                    ctaButton.setOnClickListener {
                        (listener as? AuthBaseViewHolder.AuthBaseViewHolderListener)?.onCompositeNotificationClick(model)
                    }
                } else {
                    ctaButton.hide()
                }
            } else {
                formNotificationContainer.hide()
            }
        }
    }

    override fun bindPosition(position: Int) {
        with(binding) {
            formNotificationTitle.setContentDescriptionIndexed(R.string.add_booking_error_title, position)
            formNotificationMessage.setContentDescriptionIndexed(R.string.add_booking_error_message, position)
            tertiaryButton.tertiaryButton.setContentDescriptionIndexed(R.string.add_booking_error_cta, position)
        }
    }
}
