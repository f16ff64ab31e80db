/*
 * Builds the view binding for a TdaChatMessageView by inflating the chat message layout into it
 * and looking up each required child by ID. The lookups run in a fixed chain, and missingId always
 * holds the ID being looked up, so when one is absent the exception names that one. Invoking it
 * returns the finished binding as Any.
 */
package com.valraren.tda.landetec.ui.views

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import databinding.TdaChatMessageViewBinding

internal class ChatMessageViewBindingFactory(private val view: TdaChatMessageView) : () -> Any {
    override fun invoke(): Any {
        val layoutInflater = LayoutInflater.from(view.context)
        // Inflates with attachToRoot false so the parent only supplies layout params, and the next
        // line adds the root explicitly.
        val root = layoutInflater.inflate(R.layout.tda_chat_message_view, view, false)
        view.addView(root)
        // Updated before every lookup; for example, if message_text is absent the chain stops
        // there with missingId equal to message_text, and later IDs are never checked.
        var missingId = R.id.message_background
        val messageBackground = ViewBindings.findChildViewById<View>(root, R.id.message_background)
        if (messageBackground != null) {
            missingId = R.id.message_end_barrier
            if (ViewBindings.findChildViewById<Barrier>(root, R.id.message_end_barrier) != null) {
                // The cast comes after the barrier check; the barrier is only checked for presence
                // and is not kept in the binding.
                val layout = root as ConstraintLayout
                missingId = R.id.message_sending_error_group
                val errorGroup = ViewBindings.findChildViewById<Group>(root, R.id.message_sending_error_group)
                if (errorGroup != null) {
                    missingId = R.id.message_sending_error_icon
                    val errorIcon = ViewBindings.findChildViewById<AppCompatImageView>(
                        root, R.id.message_sending_error_icon
                    )
                    if (errorIcon != null) {
                        missingId = R.id.message_sending_error_retry
                        val errorRetry = ViewBindings.findChildViewById<AppCompatTextView>(
                            root, R.id.message_sending_error_retry
                        )
                        if (errorRetry != null) {
                            missingId = R.id.message_text
                            val messageText = ViewBindings.findChildViewById<AppCompatTextView>(
                                root, R.id.message_text
                            )
                            if (messageText != null) {
                                missingId = R.id.message_time
                                val messageTime = ViewBindings.findChildViewById<AppCompatTextView>(
                                    root, R.id.message_time
                                )
                                if (messageTime != null) {
                                    missingId = R.id.message_tui_sender_icon
                                    val senderIcon = ViewBindings.findChildViewById<AppCompatImageView>(
                                        root, R.id.message_tui_sender_icon
                                    )
                                    if (senderIcon != null) {
                                        missingId = R.id.message_type
                                        val messageType = ViewBindings.findChildViewById<AppCompatTextView>(
                                            root, R.id.message_type
                                        )
                                        if (messageType != null) {
                                            // The same ConstraintLayout is passed in the first and
                                            // third positions.
                                            return TdaChatMessageViewBinding(
                                                layout, messageBackground, layout, errorGroup, errorIcon,
                                                errorRetry, messageText, messageTime, senderIcon, messageType
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; getResourceName turns the stored ID into its full
        // resource name. The inflated root stays added to the view on this path.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
