/*
 * Shows a chat that is inactive: an image, a title, a subtitle with an inline link, and optionally
 * a push-notification opt-in card. setInactiveState stores the STATE, fills the views from
 * TdaChatState.Inactive and then calls updateOptInCard. As a LifecycleObserver it calls
 * updateOptInCard again on ON_RESUME, but only if a caller registers it with a lifecycle.
 * updateOptInCard asks NotificationBannerHandler whether to show the card, and its callback either
 * binds the card through showOptInCard or hides it. Until setInactiveState has run, the state is
 * unset and the card stays hidden.
 */
package com.valraren.tda.components.messages.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBindings
import app.chat.TdaChatState
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.ClickableTextSpan
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.views.ContentCardView
import com.valraren.tda.landetec.ui.views.config.ContentCardViewConfig
import com.valraren.tda.components.messages.data.STATE
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.notifications.NotificationBannerHandler
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInEntity
import databinding.InactiveViewBinding
import app.datecheck.ZeroTimestampPredicate
import app.remoteconfig2.RemoteConfigFeatureFlags
import notifications.NotificationModule
import app.remoteconfig.RemoteConfigModule
import routing.RouteFactoryModule

class TdaChatInactiveView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), LifecycleObserver {

    /**
     * Stays unset until setInactiveState runs. updateOptInCard checks isInitialized before reading
     * it.
     */
    private lateinit var inactiveState: STATE
    /**
     * Property initializers and init blocks run in declaration order, so binding already exists
     * when the init block below sets content descriptions.
     */
    private val binding: InactiveViewBinding = bindChildViews(
        LayoutInflater
            .from(context)
            .inflate(R.layout.tda_chat_inactive_view, this, true)
    )

    /**
     * Only created the first time the subtitle link is tapped.
     */
    private val routeFactory: RouteNavigator by lazy { RouteFactoryModule.createRouteFactory() }
    /**
     * Created eagerly at construction. It is used both for the opt-in subscription and for the
     * dismiss and hide actions of the card.
     */
    internal val notificationBannerHandler: NotificationBannerHandler = NotificationModule.notificationBannerHandler()

    private val stringProvider: StringProvider by lazy {
        ResourceHolder.getStringProvider()
    }

    init {
        binding.chatInactiveInfoTitle.setContentDescriptionRes(R.string.chat_inactive_title_automation_key)
        binding.chatInactiveInfoSubtitle.setContentDescriptionRes(R.string.chat_inactive_subtitle_automation_key)
        binding.chatInactiveImage.setContentDescriptionRes(R.string.chat_inactive_image_automation_key)
    }

    /**
     * Fires only while this observer is added to a lifecycle. It re-checks the card each time the
     * owner resumes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        updateOptInCard()
    }

    // The opt-in card is offered only for a pending chat and when the remote flag allows it
    fun updateOptInCard() {
        // All three conditions must hold. A new remote config store is created and cast to
        // RemoteConfigFeatureFlags on every call. If any condition fails, the card is hidden
        // without asking the handler.
        if (::inactiveState.isInitialized &&
            inactiveState == STATE.PENDING &&
            (RemoteConfigModule.createStore() as RemoteConfigFeatureFlags).isFlagEnabled("card_opt_in_chat")
        ) {
            // The opt-in check is scoped to the CHAT_PRE_HOLIDAY screen id. The callback's result
            // alone decides between binding the card and hiding it.
            notificationBannerHandler.subscribeOptIn(
                NotificationOptInEntity.ScreenId.CHAT_PRE_HOLIDAY,
                ZeroTimestampPredicate,
                object : NotificationBannerHandler.OptInCallback {
                    override fun onResult(isOptedIn: Boolean) {
                        if (isOptedIn) {
                            showOptInCard()
                        } else {
                            binding.notificationsContentCard.hide()
                        }
                    }
                }
            )
        } else {
            binding.notificationsContentCard.hide()
        }
    }

    /**
     * Call this before relying on the opt-in card, since it sets the state that updateOptInCard
     * checks.
     */
    fun setInactiveState(state: TdaChatState.Inactive) {
        val viewState = state.tdaInactiveState
        this.inactiveState = viewState.state
        binding.chatInactiveImage.setImageResource(viewState.imageSrc)
        // The tag holds the same drawable id, so the shown image can be read back from the view.
        binding.chatInactiveImage.tag = viewState.imageSrc
        binding.chatInactiveInfoTitle.setStringOrHide(viewState.infoTitle)
        // A blank subtitle hides the view. Otherwise the subtitle is shown with its link text made
        // tappable.
        if (viewState.infoSubTitle.isNotBlank()) {
            binding.chatInactiveInfoSubtitle.apply {
                text = viewState.infoSubTitle
                visibility = View.VISIBLE
                // Each pair holds the text to find in the subtitle and the action to run when that
                // text is tapped.
                val pairs = arrayOf<Pair<String, () -> Unit>>(
                    Pair(viewState.infoActionTitle, {
                        // The link opens the chat of the booking, by its reservation code.
                        routeFactory.openLink(viewState.reservationCode)
                    })
                )
                // Makes each link text inside the subtitle clickable
                val spannableString = SpannableString(text)
                for (pair in pairs) {
                    val clickableSpan = ClickableTextSpan(this, pair)
                    // Only the first occurrence gets a span. For example, with the subtitle "Open
                    // chat to reply" and the action title "Open chat", startIndex is 0 and the
                    // span covers 0 to 9. If the title is not found, the result is -1 and the
                    // subtitle stays plain text.
                    val startIndex = text.toString().indexOf(pair.first)
                    if (startIndex != -1) {
                        spannableString.setSpan(
                            clickableSpan,
                            startIndex,
                            pair.first.length + startIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // A ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
                movementMethod = LinkMovementMethod.getInstance()
                // The SPANNABLE buffer type keeps the spans attached to the text.
                setText(spannableString, TextView.BufferType.SPANNABLE)
            }
        } else {
            binding.chatInactiveInfoSubtitle.hide()
        }
        // Re-evaluates the card for the newly stored state.
        updateOptInCard()
    }

    // Binds the inflated layout, failing on the first missing child view
    private fun bindChildViews(view: View): InactiveViewBinding {

        val chatInactiveImage = ViewBindings.findChildViewById<ImageView>(view, R.id.chat_inactive_image)
            .let {
                if (it != null) it else throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id.chat_inactive_image
                    )}"
                )
            }
        val chatInactiveInfoSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.chat_inactive_info_subtitle)
            .let {
                if (it != null) it else throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id.chat_inactive_info_subtitle
                    )}"
                )
            }
        val chatInactiveInfoTitle = ViewBindings.findChildViewById<TextView>(view, R.id.chat_inactive_info_title)
            .let {
                if (it != null) it else throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id.chat_inactive_info_title
                    )}"
                )
            }
        val notificationsContentCard = ViewBindings.findChildViewById<ContentCardView>(view, R.id.notifications_content_card)
            .let {
                if (it != null) it else throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id.notifications_content_card
                    )}"
                )
            }

        val rootView = view as ConstraintLayout
        return InactiveViewBinding(rootView, chatInactiveImage, chatInactiveInfoSubtitle, chatInactiveInfoTitle, notificationsContentCard)
    }

    /**
     * Binds the card each time the handler reports an opt-in. The first lambda records a dismissal
     * for CHAT_PRE_HOLIDAY and hides the card, and the trailing lambda calls hideBanner on the
     * handler.
     */
    private fun showOptInCard() {
        binding.notificationsContentCard.apply {
            val title = stringProvider.getString(R.string.push_notifications_optin_chat_card_text)
            val buttonText = stringProvider.getString(R.string.push_notifications_optin_chat_card_CTA)
            bindConfig(
                ContentCardViewConfig.create(
                    title,
                    R.drawable.ic_bell,
                    {
                        notificationBannerHandler.onDismissClicked(NotificationOptInEntity.ScreenId.CHAT_PRE_HOLIDAY)
                        this.hide()
                    },
                    buttonText
                ) {
                    notificationBannerHandler.hideBanner()
                }
            )
        }
    }
}
