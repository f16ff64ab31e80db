/*
 * Shows a reservation's chat alert messages in a dialog and records, through the view model's
 * analytics, how the dialog was closed. The reservation code comes from the fragment arguments and
 * goes into the view model factory. The view model's message list and UI state are observed with
 * ChatAlertObserver, which fills the shared adapter and drives the loading and empty behaviors.
 * Tapping a message marks it as opened, dismisses the dialog and then forwards the message to
 * messageClickListener. This lets onDismiss tell an opened message apart from a plain close, and
 * only a plain close is reported as close_all.
 */
package com.valraren.tda.components.messages.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.time.ChatTimeProviders
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.components.messages.adapter.ChatMessageAdapter
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.components.messages.viewmodels.ChatViewModel
import com.valraren.tda.components.messages.viewmodels.ChatViewModelFactory
import com.valraren.tda.databinding.ImportantMessagesFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

/**
 * ImportantMessagesFragment
 *
 * Dialog screen listing the chat alert messages.
 *
 */
class ImportantMessagesFragment : BaseDialogFragment() {

    /**
     * When the view is destroyed, the adapter is detached from the list. The adapter lives as long
     * as the fragment, so this keeps a destroyed RecyclerView from holding on to it.
     */
    private val binding: ImportantMessagesFragmentBinding by viewBinding(
        ImportantMessagesBindingFactory,
        onViewDestroyed = { binding.importantMessagesRecyclerView.adapter = null }
    )

    /**
     * Created on first access. A ViewModelProvider scoped to this fragment returns the same
     * ChatViewModel instance on later calls for the fragment's lifetime.
     */
    internal val viewModel = lazy {
        ChatViewModelFactory(
            reservationCode.value,
            ChatTimeProviders.provideChatTimeUseCase(),
            DefaultSchedulerProvider()
        ).run {
            ViewModelProvider(this@ImportantMessagesFragment, this).get(ChatViewModel::class.java)
        }
    }
    /**
     * Null when no arguments were set or the key is absent, and that null is passed to the view
     * model factory as it is.
     */
    internal val reservationCode = lazy { arguments?.getString(RESERVATION_CODE) }
    /**
     * Called with the tapped message after the dialog is dismissed; skipped when null.
     */
    internal var messageClickListener: ((TdaChatMessageUiModel) -> Unit)? = null
    /**
     * Tells onDismiss whether the close came from tapping a message.
     */
    private var messageOpened = false
    /**
     * Shared by the RecyclerView and ChatAlertObserver, which submits lists to it. It outlives the
     * view, which is why the binding clears it from the list on destruction.
     */
    internal val messagesAdapter = lazy {
        // The tap handler sets messageOpened before calling dismiss, so onDismiss skips close_all
        // whenever it runs. The click listener is called last.
        ChatMessageAdapter(
            listener = {
                getViewModel().analytics.run {
                    // contextData is assigned on the analytics object and then passed explicitly
                    // to trackScreenView. The open_message option separates this event from
                    // close_all.
                    contextData = mapOf("chatAlertOption" to "open_message")
                    trackScreenView(AnalyticsEvents.chatAlertInbox.first, contextData)
                }
                messageOpened = true
                dismiss()
                messageClickListener?.invoke(it)
            }
        )
    }

    /**
     * Determines what behaviors to attach on the fragment.
     *
     */
    override fun setupDialog() {
        // Behaviors registered here are later found by exact class in onViewCreated and
        // ChatAlertObserver, and a lookup that finds no match does nothing.
        behaviors.addToolbarBehavior()
        behaviors.addLoadingBehavior()
        behaviors.addSnackbarBehavior()
    }

    override fun onBecameVisible() {
        // Tracks the screen under the important_messages tag whenever the base class calls this
        // hook.
        getViewModel().analytics.trackScreen2(IMPORTANT_MESSAGES_FRAGMENT_TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class setup runs first, before the behaviors are queried below.
        super.onViewCreated(view, savedInstanceState)
        // First behavior whose class is exactly ToolbarBehavior3
        (behaviors.items.firstOrNull { behavior ->
            behavior::class == ToolbarBehavior3::class
        } as? ToolbarBehavior3)?.apply {
            setTitleWithStyle(
                title = stringProvider.getString(R.string.chat_alert_messages_title),
                contentDescriptionRes = R.string.chat_alert_messages_title_content
            )
            // The cross icon closes the dialog through DismissClickListener. Since no message was
            // opened, that close leads to the close_all event in onDismiss.
            setNavigationIcon(
                icon = R.drawable.ic_cross_white,
                listener = DismissClickListener(this@ImportantMessagesFragment),
                contentDescription = stringProvider.getString(R.string.chat_alert_messages_close)
            )
        }
        // The adapter factory hands over the shared lazy adapter rather than a new one, so the
        // lists submitted by ChatAlertObserver land in this RecyclerView.
        binding.importantMessagesRecyclerView.setupRecyclerView(
            layoutManagerFactory = { LinearLayoutManager(requireContext()) },
            adapterFactory = { messagesAdapter.value },
            configuration = { recyclerView, _ ->
                recyclerView.itemAnimator = DefaultItemAnimator()
                recyclerView.addItemDecoration(
                    DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                        .apply {
                            // setDrawable is only called when the drawable resolves, otherwise the
                            // divider keeps its default look.
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.important_messages_divider
                            )?.also { setDrawable(it) }
                        }
                )
            }
        )
        // Type 0 makes the observer treat values as message lists. Tying it to viewLifecycleOwner
        // stops delivery once the view is destroyed.
        getViewModel().loadMessages.observe(viewLifecycleOwner, ChatAlertObserver(this, 0))
        // Type 1 routes UiState values to the loading and empty-state handling.
        getViewModel().state.observe(viewLifecycleOwner, ChatAlertObserver(this, 1))
    }

    /**
     * Unless a message was opened, close_all is tracked before the superclass handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Example: closing with the cross leaves messageOpened false, so close_all is tracked.
        // Tapping a message has already set it to true and tracked open_message, so nothing is
        // tracked here.
        if (!messageOpened) {
            getViewModel().analytics.run {
                contextData = mapOf("chatAlertOption" to "close_all")
                trackScreenView(AnalyticsEvents.chatAlertInbox.first, contextData)
            }
        }
        // Reset so a later close of this same instance is judged afresh.
        messageOpened = false
        super.onDismiss(dialog)
    }

    /**
     * Inflates the view.
     *
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.important_messages_fragment, container, false)

    /**
     * Reading value creates the view model on first use.
     */
    private fun getViewModel() = viewModel.value

    companion object{
        /**
         * Name under which the screen view is tracked.
         */
        private const val IMPORTANT_MESSAGES_FRAGMENT_TAG = "important_messages"
        /**
         * Argument key read for the reservation code.
         */
        private const val RESERVATION_CODE = "reservationCode"
    }
}
