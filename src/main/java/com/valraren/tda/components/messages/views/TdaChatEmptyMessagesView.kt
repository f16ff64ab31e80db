/*
 * Shows the placeholder area of a chat with no messages, in one of three states: empty, offline or
 * closed. The layout is inflated into the view itself and bindChildViews wraps its children in a
 * HeaderContentBinding, throwing if any required id is absent. Each show method first sets the
 * shared welcome text, then shows or hides the engagement group, the offline container or the
 * contact-us container. The offline and closed states pass taps to an EmptyMessagesActions that
 * the caller supplies. Strings come from a StringProvider that is only fetched on first use.
 */
package com.valraren.tda.components.messages.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.core.di.resources.ResourceHolder
import app.ui.binding3.DualButtonBindingK
import app.ui.binding3.HeaderContentBinding
import app.ui.binding3.OfflineMessageBinding
import app.ui.binding3.RefundConfirmationBinding

class TdaChatEmptyMessagesView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Assigned once in init. Every show method reads its children through the private extension
     * properties at the end of the file.
     */
    private val binding: HeaderContentBinding

    /**
     * Lazy, so ResourceHolder is first asked on the first show call, not when the view is
     * constructed.
     */
    private val stringProvider: StringProvider by lazy {
        ResourceHolder.getStringProvider()
    }

    /**
     * Implemented by the caller. showOfflineState routes taps on the whole view to
     * onContainerClick, and showClosedState routes taps on the contact-us button to
     * onViewMoreClick.
     */
    interface EmptyMessagesActions {
        fun onContainerClick()
        fun onViewMoreClick()
    }

    /**
     * A getter rather than a stored value, so each show method asks the StringProvider again.
     */
    private val messageText: String
        get() = stringProvider.getString(R.string.chat_tda_welcome_chat_message)

    init {
        // With attachToRoot set to true, inflate returns the root it was given, which is this
        // view. The lookups in bindChildViews therefore search this view's own children.
        binding = bindChildViews(
            LayoutInflater
                .from(context)
                .inflate(R.layout.tda_chat_messages_empty_view, this, true)
        )
    }

    /**
     * Only toggles the engagement group and the offline container. It leaves the contact-us
     * container and the alpha values as they are.
     */
    fun showEmptyState() {
        binding.emptyMessageText.text = messageText
        binding.emptyMessageEngagementText.text = stringProvider.getString(R.string.chat_tda_first_message_box_instruction)
        binding.chatOfflineContainer.root.hide()
        binding.emptyMessageEngagementGroup.show()
    }

    /**
     * Copies four model fields into the offline container and hides the engagement group. The
     * click listener is set on this whole view, not on the container.
     */
    fun showOfflineState(model: TdaChatOfflineUiModel, actions: EmptyMessagesActions) {
        binding.emptyMessageText.text = messageText
        binding.emptyMessageEngagementGroup.hide()
        binding.chatOfflineContainer.run {
            root.show()

            titleView.text = model.title
            messageView.text = model.message
            smsMessageView.text = model.smsMessage
            // The action text goes to the second button of the included dual-button layout,
            // through the refund alias.
            buttonBinding.refund.text = model.actionText
        }
        // The whole view acts as the contact entry while the chat is offline
        setDebouncedClickListener(R.integer.delay_1000_millis) { actions.onContainerClick() }
    }

    /**
     * Dims the welcome text and image to half opacity and shows the contact-us container. No
     * method in this class sets the alpha back to 1, and this method leaves the offline container
     * and the engagement group as they were.
     */
    fun showClosedState(
        actions: EmptyMessagesActions
    ) {
        binding.emptyMessageText.text = messageText
        binding.emptyMessageText.alpha = 0.5f
        binding.emptyMessageImage.alpha = 0.5f

        binding.chatContactUsContainer.root.show()
        binding.chatContactUsContainer.title.text =
            stringProvider.getString(R.string.chat_tda_messages_closed_title)
        binding.chatContactUsContainer.subTitle.text =
            stringProvider.getString(R.string.Guides_post_holiday_subtitle)
        binding.chatContactUsContainer.viewMore.text =
            stringProvider.getString(R.string.guides_contact_us_cta)
        // Taps are debounced by the delay resource. Each tap that passes calls onViewMoreClick.
        binding.chatContactUsContainer.viewMore.setDebouncedClickListener(R.integer.delay_1000_millis) {
            actions.onViewMoreClick()
        }
    }

    // Binds the inflated layout, failing on the first missing child view
    private fun bindChildViews(view: View): HeaderContentBinding {

        // findChildViewById returns null when the id is absent. The two included layouts are
        // wrapped in their own nested bindings.
        val contactUsContainerView = ViewBindings.findChildViewById<View>(view, R.id.chat_contact_us_container)
        val contactUsContainer = if (contactUsContainerView != null) {
            RefundConfirmationBinding.bind(contactUsContainerView)
        } else {
            throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id.chat_contact_us_container
                )}"
            )
        }
        val offlineViewEmptyContainerView = ViewBindings.findChildViewById<View>(view, R.id.chat_offline_container)
        val offlineViewEmptyContainer = if (offlineViewEmptyContainerView != null) {
            OfflineMessageBinding.bind(offlineViewEmptyContainerView)
        } else {
            throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id.chat_offline_container
                )}"
            )
        }
        // A ConstraintLayout Group, so calling show or hide on it changes all of the engagement
        // views that it references together.
        val emptyMessageEngagementGroup = ViewBindings.findChildViewById<Group>(view, R.id.empty_message_engagement_group)
            .let {
                if (it != null) it else throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id.empty_message_engagement_group
                    )}"
                )
            }
        // Only checked for presence. The result is dropped because HeaderContentBinding has no
        // slot for this image.
        ViewBindings.findChildViewById<ImageView>(view, R.id.empty_message_engagement_image)
            .let {
                if (it == null) throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id.empty_message_engagement_image
                    )}"
                )
            }
        // Despite its local name, this is the engagement text view. It is passed fifth and is read
        // back through emptyMessageEngagementText.
        val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.empty_message_engagement_text)
            .let {
                if (it != null) it else throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id.empty_message_engagement_text
                    )}"
                )
            }
        val emptyMessageImage = ViewBindings.findChildViewById<AppCompatImageView>(
            view,
            R.id.empty_message_image
        )
            .let {
                if (it != null) it else throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id.empty_message_image
                    )}"
                )
            }
        val emptyMessageText = ViewBindings.findChildViewById<TextView>(view, R.id.empty_message_text)
            .let {
                if (it != null) it else throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id.empty_message_text
                    )}"
                )
            }

        // The cast holds because inflate returned this view, which is a ConstraintLayout.
        val rootView = view as ConstraintLayout
        return HeaderContentBinding(rootView, contactUsContainer, offlineViewEmptyContainer, emptyMessageEngagementGroup, subtitleText, emptyMessageImage, emptyMessageText)
    }
}

// The views under the names of their ids, in the order bindChildViews passes them to HeaderContentBinding.
private val HeaderContentBinding.chatContactUsContainer get() = headerBinding
private val HeaderContentBinding.chatOfflineContainer get() = contentBinding
private val HeaderContentBinding.emptyMessageEngagementGroup get() = group
/**
 * Maps to the binding field titleText, which receives the view bound as the local subtitleText.
 */
private val HeaderContentBinding.emptyMessageEngagementText get() = titleText
private val HeaderContentBinding.emptyMessageImage get() = iconImage
private val HeaderContentBinding.emptyMessageText get() = subtitleText
/**
 * Used by showOfflineState to set the offline action label.
 */
private val DualButtonBindingK.refund get() = secondButton
