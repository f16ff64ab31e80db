/*
 * Provides the chat's message input bar: an EditText and a send icon. In init the layout is
 * inflated and bound, the hint is set and a watcher is added that tints the icon and sets whether
 * it is clickable from whether the text is blank. bindSendEnabled separately drives the icon's
 * isEnabled from a keyboard-status stream, and the subscriptions are kept in a CompositeDisposable
 * that is cleared on detach. setSendListener runs the caller's action before clearing the input,
 * so the action can still read getInputText.
 */
package com.valraren.tda.components.messages.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.TextChangedWatcher
import com.valraren.tda.landetec.extensions.clearText
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.utils.KeyboardStatusSource
import com.valraren.tda.landetec.utils.ViewWrapper
import com.valraren.tda.core.di.resources.ResourceHolder
import app.ui.binding3.EditTextBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
class TdaChatInputView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * clear() disposes the held subscriptions but leaves the container usable, so bindSendEnabled
     * can add to it again after a reattach.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    private val stringProvider: StringProvider by lazy {
        ResourceHolder.getStringProvider()
    }

    private val binding: EditTextBinding

    init {
        binding = bindChildViews(
            LayoutInflater.from(context).inflate(R.layout.tda_chat_input_view, this, true)
        )

        binding.tdaChatInput.hint = stringProvider.getString(R.string.message_online_edittext_hint)
        // The send button is only active while there is non-blank input
        binding.tdaChatInput.addTextChangedListener(
            TextChangedWatcher { text ->
                if (text.isNotBlank()) {
                    // Non-blank text, such as "hi", turns the icon to the link colour and makes it
                    // clickable. Text of only spaces counts as blank, so the icon turns grey and
                    // is not clickable.
                    binding.tdaChatSend.setColorFilter(
                        ContextCompat.getColor(context, R.color.link_color)
                    )
                    binding.tdaChatSend.isClickable = true
                } else {
                    binding.tdaChatSend.setColorFilter(
                        ContextCompat.getColor(context, R.color.tda_grey)
                    )
                    binding.tdaChatSend.isClickable = false
                }
            }
        )
    }

    // Binds the inflated layout, failing on the first missing child view
    private fun bindChildViews(view: View): EditTextBinding {

        // Only checked for presence. EditTextBinding holds just the root, the input and the icon.
        ViewBindings.findChildViewById<View>(view, R.id.divider_view)
            .let {
                if (it == null) throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id.divider_view
                    )}"
                )
            }
        val input = ViewBindings.findChildViewById<EditText>(view, R.id.tda_chat_input)
            .let {
                if (it != null) it else throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id.tda_chat_input
                    )}"
                )
            }
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.tda_chat_send)
            .let {
                if (it != null) it else throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id.tda_chat_send
                    )}"
                )
            }

        val rootView = view as ConstraintLayout
        return EditTextBinding(rootView, input, icon)
    }

    /**
     * Wraps the given view in a KeyboardStatusSource. distinctUntilChanged drops repeated values,
     * so isEnabled is written only when the status changes. Errors go to
     * Functions.ON_ERROR_MISSING, and completion does nothing. Each call adds another
     * subscription.
     */
    fun bindSendEnabled(
        keyboardStatusTarget: View
    ) {
        compositeDisposable.add(
            ObservableCreate(
                    KeyboardStatusSource(
                        ViewWrapper(
                            keyboardStatusTarget
                        )
                    )
                ).distinctUntilChanged()
                .subscribe(
                    { enabled ->
                        binding.tdaChatSend.isEnabled = enabled
                    },
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                )
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the keyboard subscriptions when the view leaves the window, so they stop writing to
        // the send icon.
        compositeDisposable.clear()
    }

    fun setSendListener(action: () -> Unit) {
        binding.tdaChatSend.setDebouncedClickListener(R.integer.delay_1000_millis) {
            // The action runs before clearText, so it sees the typed message.
            action.invoke()
            binding.tdaChatInput.clearText()
        }
    }

    fun getInputText(): String {
        // Leading and trailing whitespace is trimmed, so "  hi \n" returns "hi".
        return binding.tdaChatInput.text.trim().toString()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

// The views under the names of their ids, in the order bindChildViews passes them to EditTextBinding.
private val EditTextBinding.tdaChatInput get() = input
/**
 * The send icon that the text watcher, bindSendEnabled and setSendListener all act on.
 */
private val EditTextBinding.tdaChatSend get() = icon
