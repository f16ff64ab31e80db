/*
 * Shows the chat screen for one reservation. ViewBinder pulls the required child views into a
 * TdaChatFragmentBinding. ContactViewModel, keyed by the reservation code, holds the chat state,
 * the message list and the contact fetch. Three of its LiveData streams drive the UI through
 * MessagesStateObserver, while a ChatViewModel feeds stored messages into the same message list.
 * Sent messages are added to that list locally before sendMessage is called. The toolbar menu or a
 * launch argument opens the important messages dialog, whose clicks either highlight a visible row
 * or scroll to it first, and an opt-in banner is shown only when a remote flag is on.
 */
package com.valraren.tda.components.messages.fragments

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.chat.TdaChatState
import app.datecheck.DateRangeChecker
import app.network3.NetworkController
import app.remoteconfig.RemoteConfigModule
import app.remoteconfig2.RemoteConfigFeatureFlags
import app.ui.binding.viewBinding
import app.viewconfig.AlertBannerViewConfig
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.AlertBannerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.messages.adapter.MultiTypeChatAdapter
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.components.messages.views.TdaChatEmptyMessagesView
import com.valraren.tda.components.messages.views.TdaChatInactiveView
import com.valraren.tda.components.messages.views.TdaChatInputView
import com.valraren.tda.components.messages.viewmodels.ChatViewModel
import com.valraren.tda.components.messages.viewmodels.ChatViewModelFactory
import com.valraren.tda.components.messages.viewmodels.ContactViewModel
import app.chat.time.ChatTimeProviders
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.components.messages.viewmodels.ContactViewModelFactory
import com.valraren.tda.core.notifications.NotificationBannerHandler
import com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInEntity
import com.valraren.utils.date.DateServiceLocator
import convert.NumberUtils
import notifications.NotificationModule
import java.util.Date
import viewbinding.TdaChatFragmentBinding
import com.valraren.tda.databinding.ToolbarBinding

class ChatMessagesFragment : BaseFragment(R.layout.tda_chat_fragment), NetworkController {

    companion object {
        /**
         * Binds the layout by hand. Each required child is looked up by ID, and a missing one
         * throws a NullPointerException naming its resource, so a layout change fails at bind time
         * rather than on first use. The root must be a ConstraintLayout or the cast at the end
         * throws.
         */
        private object ViewBinder : (View) -> TdaChatFragmentBinding {
            override fun invoke(view: View): TdaChatFragmentBinding {
                val alertBannerView = ViewBindings.findChildViewById<AlertBannerView>(view, R.id.alert_banner_view)
                    ?: throw NullPointerException(
                        "Missing required view " +
                                "with ID: ${view.resources.getResourceName(R.id.alert_banner_view)}"
                    )

                val chatList = ViewBindings.findChildViewById<TuiRecyclerView>(view, R.id.chat_list)
                    ?: throw NullPointerException(
                        "Missing required view " +
                                "with ID: ${view.resources.getResourceName(R.id.chat_list)}"
                    )

                val errorView = ViewBindings.findChildViewById<EmptyStateView>(view, R.id.error_state_view)
                    ?: throw NullPointerException(
                        "Missing required view " +
                                "with ID: ${view.resources.getResourceName(R.id.error_state_view)}"
                    )

                val progressView = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.progress_bar)
                    ?: throw NullPointerException(
                        "Missing required view " +
                                "with ID: ${view.resources.getResourceName(R.id.progress_bar)}"
                    )

                val chatEmptyMessageView = ViewBindings.findChildViewById<TdaChatEmptyMessagesView>(
                    view,
                    R.id.tda_chat_empty_message_view
                )
                    ?: throw NullPointerException(
                        "Missing required view " +
                                "with ID: ${view.resources.getResourceName(R.id.tda_chat_empty_message_view)}"
                    )

                val chatInactiveView = ViewBindings.findChildViewById<TdaChatInactiveView>(
                    view,
                    R.id.tda_chat_inactive_view
                )
                    ?: throw NullPointerException(
                        "Missing required view " +
                                "with ID: ${view.resources.getResourceName(R.id.tda_chat_inactive_view)}"
                    )

                val chatInputView = ViewBindings.findChildViewById<TdaChatInputView>(view, R.id.tda_chat_input_view)
                    ?: throw NullPointerException(
                        "Missing required view " +
                                "with ID: ${view.resources.getResourceName(R.id.tda_chat_input_view)}"
                    )

                // The toolbar is checked for presence and bound on its own; it is not passed to
                // TdaChatFragmentBinding.
                val chatTopBarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                    ?: throw NullPointerException(
                        "Missing required view " +
                                "with ID: ${view.resources.getResourceName(R.id.toolbar)}"
                    )

                ToolbarBinding.bind(chatTopBarView)

                return TdaChatFragmentBinding(
                    view as ConstraintLayout,
                    alertBannerView,
                    chatList,
                    errorView,
                    progressView,
                    chatEmptyMessageView,
                    chatInactiveView,
                    chatInputView,
                )
            }
        }
    }

    /**
     * Scroll listeners are cleared when the view is destroyed, which also removes any
     * ScrollStateListener added by showImportantMessagesDialog.
     */
    internal val binding by viewBinding(
        onViewDestroyed = {
            it.chatList.clearOnScrollListeners()
        },
        viewBinder = ViewBinder
    )

    /**
     * Set in onViewCreated from the fragment's behaviors. It stays null if no ToolbarBehavior3 is
     * registered, and then setupMenu and the toolbar setup do nothing.
     */
    private var toolbarBehavior: ToolbarBehavior3? = null

    /**
     * Built on first access. ViewModelProvider returns the instance already stored for this
     * fragment, so the factory and reservation code only matter the first time.
     */
    val viewModel: ContactViewModel by lazy {
        ViewModelProvider(this, ContactViewModelFactory(getReservationCode()))
            .get(ContactViewModel::class.java)
    }

    /**
     * Created on first use, and every row event goes to chatListener.
     */
    val adapter: MultiTypeChatAdapter by lazy {
        MultiTypeChatAdapter(
            listener = chatListener,
        )
    }

    private val notificationBannerHandler =
        NotificationModule.notificationBannerHandler()

    internal val chatListener: ChatMessageCallbacks by lazy {
        ChatMessageCallbacks(this)
    }

    internal val emptyMessagesListener = object : TdaChatEmptyMessagesView.EmptyMessagesActions {
        override fun onContainerClick() {
            ContactViewModel.openSmsApp(viewModel)
        }

        override fun onViewMoreClick() {
            viewModel.navigateToChat()
        }
    }
    /**
     * Refetches the contact with the network state read each time the lambda runs, not when it was
     * built.
     */
    internal val onResumeAction: () -> Unit = {
        viewModel.fetchContact(isNetworkAvailable())
    }

    override fun onInitialize() {
        behaviors.initialize()
    }

    /**
     * Acts only when the row at position is laid out; otherwise findViewHolderForAdapterPosition
     * gives null and nothing happens. The row's colour goes from tui_blue_25 to white over 2000 ms
     * after a 200 ms delay, and each frame's value goes to a BackgroundColorAnimatorListener built
     * for that row.
     */
    internal fun highlightItem(position: Int) {
        binding.chatList.findViewHolderForAdapterPosition(position)?.itemView?.let {
            val startColor = ContextCompat.getColor(it.context, R.color.tui_blue_25)
            val endColor = ContextCompat.getColor(it.context, R.color.white)
            val animator = ValueAnimator()
            animator.setObjectValues(startColor, endColor)
            // ArgbEvaluator blends each colour channel separately; interpolating the packed ARGB
            // ints as plain numbers would pass through unrelated colours.
            animator.setEvaluator(ArgbEvaluator())
            animator.duration = 2000L
            animator.startDelay = 200
            animator.addUpdateListener(BackgroundColorAnimatorListener(it))
            animator.start()
        }
    }

    /**
     * The lint warning is suppressed because the touch listener does not call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    internal fun setupChatList() {
        val glm = LinearLayoutManager(requireContext())
        // stackFromEnd fills the list from the bottom, so a short chat sits at the bottom and the
        // newest messages are in view.
        glm.stackFromEnd = true
        binding.chatList.setupRecyclerView(
            layoutManagerFactory = { glm },
            adapterFactory = { adapter },
            configuration = { recyclerView, _ ->
                recyclerView.setOnTouchListener(ChatTouchListener(recyclerView))
            },
        )
    }

    /**
     * Opens the important messages dialog with the reservation code as its argument and reacts to
     * a message click inside it.
     */
    internal fun showImportantMessagesDialog() {
        ImportantMessagesFragment().also { dialog ->
            dialog.arguments = bundleOf("reservationCode" to getReservationCode())
            // The clicked message is found in the adapter's current list by equality. With rows 3
            // to 8 fully visible, a message at 5 is highlighted at once. A message at 12 first
            // gets a ScrollStateListener and then a smooth scroll. The listener is added before
            // the scroll starts so it sees the whole scroll.
            dialog.messageClickListener = { message ->
                val position = adapter.currentList.indexOf(message)
                val lm = binding.chatList.layoutManager as? LinearLayoutManager
                val first = NumberUtils.orDefault(
                    lm?.findFirstCompletelyVisibleItemPosition()
                )
                val last = NumberUtils.orDefault(
                    lm?.findLastCompletelyVisibleItemPosition()
                )

                if (position in first..last) {
                    highlightItem(position)
                } else {
                    binding.chatList.addOnScrollListener(ScrollStateListener(this@ChatMessagesFragment, position))
                    binding.chatList.smoothScrollToPosition(position)
                }
            }
        }.show(parentFragmentManager, "important messages")
    }

    /**
     * Acts on the chat state as it is at call time. The rebuilt list goes through
     * contactRepository.filterMessages before it is posted to messagesList, which notifies the
     * observer registered in onViewCreated.
     */
    override fun start() {

        val contactDetails = viewModel.contactDetails.value

        // An offline chat lists its messages again followed by the offline card. Any other state
        // is left alone.
        if (contactDetails is TdaChatState.Available.Offline) {
            viewModel.messagesList.value = viewModel.contactRepository.filterMessages(viewModel.getMessages())
        }
    }


    /**
     * Wires the send action and sets the error state from network availability at setup time.
     */
    internal fun setupInputView() {
        with(binding.inputView) {
            setSendListener {
                val inputMessage = getInputText()

                // Add message to the list
                val date = Date()
                // The sent message is shown at once as a local item stamped with the current time
                // and formatted by the repository's date formatter. The other constructor values
                // are fixed.
                val message = TdaChatMessageUiModel(
                    1,
                    inputMessage,
                    date,
                    viewModel.contactRepository.dateFormatter.format(date, date),
                    "",
                    date.time.toInt(),
                    0,
                )
                // Only TdaChatMessageUiModel items are kept before the new message is appended, so
                // any other item type in the current list is dropped.
                viewModel.messagesList.value =
                    viewModel.getMessages().filterIsInstance<TdaChatMessageUiModel>() + message

                if (viewModel.contactDetails.value == TdaChatState.Available.Fallback) {
                    // After a first send the chat has messages, so Fallback becomes Online.
                    viewModel.contactDetails.value = TdaChatState.Available.Online
                }

                // The list is updated before sendMessage is called. A null chatId is sent as an
                // empty string, and the time is the creation time in milliseconds.
                viewModel.sendMessage(viewModel.chatId.orEmpty(), message.message, message.created.time)
            }
            bindSendEnabled(rootView)
            // Network availability is read once here and is not checked again on each send.
            setErrorVisibility(isNetworkAvailable())
        }
    }

    override fun stop() {
        // Network availability is read before the state check, so it is read whether or not a
        // refetch follows.
        val networkAvailable = isNetworkAvailable()
        when (viewModel.contactDetails.value) {
            // A refetch happens only when there is no state yet or the chat is available. Every
            // other state is left untouched.
            null, is TdaChatState.Available -> {
                viewModel.fetchContact(networkAvailable)
            }
            else -> {}
        }
    }

    /**
     * Adds the chat menu and gives the important messages item its title, content description and
     * an ImportantMessagesMenuListener. Without a toolbar behavior nothing is set up.
     */
    internal fun setupMenu() {
        toolbarBehavior?.apply {
            inflateMenu(R.menu.tda_chat)
            setMenuItemTitle(
                id = R.id.tda_chat_show_important_messages_item,
                title = stringProvider.getString(R.string.chat_alert_messages_menu_alert),
                contentDescription = stringProvider.getString(R.string.chat_alert_messages_menu_content),
                ImportantMessagesMenuListener(this@ChatMessagesFragment)
            )
        }
    }

    /**
     * Runs only when the card_opt_in_chat flag is on, and the store must be a
     * RemoteConfigFeatureFlags or the cast throws. The handler is subscribed for the CHAT_OPEN
     * screen with a date range check, and its callback decides whether the alert banner shows.
     */
    internal fun setupOptInBanner() {
        if ((RemoteConfigModule.createStore() as RemoteConfigFeatureFlags).isFlagEnabled("card_opt_in_chat")) {
            notificationBannerHandler
                .subscribeOptIn(
                    NotificationOptInEntity.ScreenId.CHAT_OPEN,
                    DateRangeChecker(DateServiceLocator.getDateService()),
                    object : NotificationBannerHandler.OptInCallback {
                        override fun onResult(result: Boolean) {
                            with(binding.alertBannerView) {
                                // A true result fills the banner with text, colours and two
                                // actions; a false result hides it.
                                if (result) {
                                    // Dismiss records the dismissal for CHAT_OPEN with the handler
                                    // and then hides the banner view. Enable only asks the handler
                                    // to hide the banner.
                                    applyConfig(
                                        AlertBannerViewConfig(
                                            messageText = stringProvider.getString(R.string.chat_push_notifications_banner_text),
                                            background = R.color.brand_background_color,
                                            textColor = R.color.tui_dark_blue,
                                            actionCancelText = stringProvider.getString(R.string.core_dismiss),
                                            actionConfirmationText = stringProvider.getString(R.string.core_enable),
                                            actionCancelClickAction = {
                                                notificationBannerHandler.onDismissClicked(
                                                    NotificationOptInEntity.ScreenId.CHAT_OPEN
                                                )
                                                hide()
                                            },
                                            actionConfirmationClickAction = {
                                                notificationBannerHandler.hideBanner()
                                            }
                                        )
                                    )
                                } else {
                                    hide()
                                }
                            }
                        }
                    }
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matches the exact class, so a subclass of ToolbarBehavior3 would not be picked.
        toolbarBehavior = behaviors.items.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3

        toolbarBehavior?.apply {
            setTitleWithStyle(
                title = stringProvider.getString(R.string.menu_label_my_messages_title),
                contentDescriptionRes = R.string.generic_tool_bar_title_description
            )
            // The back arrow pops this screen off the back stack of the view's navigation
            // controller.
            setNavigationIcon(
                listener = {
                    findNavController(view).popBackStack()
                },
                contentDescription = stringProvider.getString(R.string.generic_tool_bar_title_description)
            )
        }
        // Each stream gets its own MessagesStateObserver with a distinct number. All are tied to
        // the view lifecycle, so they stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, MessagesStateObserver(this, 0))
        viewModel.contactDetails.observe(viewLifecycleOwner, MessagesStateObserver(this, 2))
        viewModel.messagesList.observe(viewLifecycleOwner, MessagesStateObserver(this, 1))
        // The booking's stored messages (the rep's and the user's), as the important messages read them.
        ViewModelProvider(this, ChatViewModelFactory(getReservationCode(), ChatTimeProviders.provideChatTimeUseCase(), DefaultSchedulerProvider()))
            .get(ChatViewModel::class.java).loadMessages.observe(viewLifecycleOwner) { viewModel.messagesList.value = it }

        // The first fetch starts only after every observer is registered.
        viewModel.fetchContact(isNetworkAvailable())

        // A non-empty type argument opens the important messages dialog on entry; a missing or
        // empty one does not.
        if (arguments?.getString("type")?.isNotEmpty() == true) {
            showImportantMessagesDialog()
        }

    }

    /**
     * Base screen tracking is off here, and the details view is tracked through the view model in
     * onFragmentVisible.
     */
    override fun shouldTrackAnalytics(): Boolean
        = false

    override fun onFragmentVisible() {
        viewModel.trackDetailsView()
    }

    /**
     * Read fresh on every call, and requireContext throws if the fragment is not attached.
     */
    internal fun isNetworkAvailable(): Boolean {
        return appUtils.isOnline(requireContext())
    }
}
