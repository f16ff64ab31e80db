package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.text.util.LinkifyCompat
import com.sydalio.android.Sydalio
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.linkPhoneNumbers
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.extensions.urlPattern
import com.valraren.tda.landetec.extensions.urlSchemes
import com.valraren.utils.HtmlTextConverter
import com.valraren.utils.StringUtils
import databinding.TdaChatMessageViewBinding

class TdaChatMessageView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    @VisibleForTesting
    val binding: TdaChatMessageViewBinding by lazy {
        ChatMessageViewBindingFactory(this).invoke() as TdaChatMessageViewBinding
    }
    private val stringProvider: StringProvider by lazy { ResourceBundleProvider() as StringProvider }

    init {
        Sydalio.setText2(
            binding.messageSendingErrorRetry,
            stringProvider.getString(R.string.chat_tda_message_error_resend)
        )
    }

    /**
     * sets up the message links
     * e.g. emails, urls and phone numbers
     * @param messageView : AppCompatTextView
     */
    private fun setupMessageLinks(messageView: AppCompatTextView) {
        LinkifyCompat.addLinks(messageView, Linkify.EMAIL_ADDRESSES)
        LinkifyCompat.addLinks(
            messageView,
            urlPattern,
            "https://",
            urlSchemes,
            Linkify.sUrlMatchFilter,
            null
        )
        messageView.linkPhoneNumbers()
    }

    /**
     * @param retryListener : retry listener for this message
     * @param color         : [ColorRes] color to be applied to message as error may happen
     * @param header        : [DrawableRes] drawable background to be applied to message as error may happen
     */
    fun setRetryStyle(retryListener: (() -> Unit)?, @ColorRes color: Int, @DrawableRes header: Int) {
        binding.messageText.setOnClickListener(ActionClickListener(retryListener, DEFAULT_INDEX))
        binding.messageText.setTextColor(ContextCompat.getColor(context, color))
        binding.messageBackground.background = ContextCompat.getDrawable(context, header)
    }

    /**
     * @param icon : [DrawableRes] icon to be applied to message
     * @param type : [String] string to be set to as type
     */
    fun setMessageType(@DrawableRes icon: Int?, type: String?) {
        // Styles an incoming message: left aligned, no retry action, error group hidden. A null
        // icon leaves the current drawable in place.
        binding.messageType.setStringOrHide(type)
        // Only the start drawable is set; the top, end and bottom drawables are cleared.
        icon?.let { binding.messageType.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
        binding.messageTuiSenderIcon.show()
        binding.messageSendingErrorGroup.hide()
        setRetryStyle(null, R.color.tui_dark_blue, R.drawable.tda_chat_tui_message_background)
        setAlignment(false)
    }

    /**
     * @param isRightAligned : [Boolean] align the message to the right
     */
    fun setAlignment(isRightAligned: Boolean) {
        // 6 and 7 equal ConstraintSet.START and ConstraintSet.END. For isRightAligned = true,
        // START (6) is cleared and END (7) is anchored, so the text hugs the parent's end. The
        // time and type labels follow the text's end edge.
        val start = 6
        val end = 7
        val startToEnd = if (isRightAligned) start else end
        val endToStart = if (isRightAligned) end else start

        val constraintSet = ConstraintSet()
        // Cloning keeps every other constraint; only the three views below are re-anchored before
        // applyTo writes the set back.
        constraintSet.clone(binding.content)
        constraintSet.clear(R.id.message_time, startToEnd)
        constraintSet.connect(R.id.message_time, endToStart, R.id.message_text, endToStart)
        constraintSet.clear(R.id.message_text, startToEnd)
        constraintSet.connect(R.id.message_text, endToStart, ConstraintSet.PARENT_ID, endToStart)
        constraintSet.clear(R.id.message_type, startToEnd)
        constraintSet.connect(R.id.message_type, endToStart, R.id.message_text, endToStart)
        constraintSet.applyTo(binding.content)
    }

    /**
     * @param position : [Int] position of the message for content description
     */
    fun setAutomationKeys(position: Int) {
        // The position is added to each description so rows in a list stay distinct.
        binding.messageTime.setContentDescriptionIndexed(R.string.tda_chat_message_time, position)
        binding.messageType.setContentDescriptionIndexed(R.string.tda_chat_message_type, position)
        binding.messageText.setContentDescriptionIndexed(R.string.tda_chat_message_text, position)
        binding.messageTuiSenderIcon.setContentDescriptionIndexed(R.string.tda_chat_message_tui_sender_icon, position)
        binding.messageSendingErrorIcon.setContentDescriptionIndexed(R.string.tda_chat_message_sending_error_icon, position)
        binding.messageSendingErrorRetry.setContentDescriptionIndexed(R.string.tda_chat_message_sending_error_retry, position)
    }

    /**
     * sets the MessageViewText
     *
     * @param textMessage : the message to be set
     */
    fun setMessage(textMessage: String) {
        // Line breaks matched by lineBreakPattern become <br> before HTML conversion, because HTML
        // rendering would otherwise collapse them. For example, "a\nb" becomes "a<br>b".
        with(binding.messageText) {
            Sydalio.setText2(
                this,
                HtmlTextConverter.toSpanned(
                    StringUtils.lineBreakPattern.replace(textMessage, "<br>")
                )
            )
            // Without LinkMovementMethod, the links added in setupMessageLinks would not respond
            // to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        setupMessageLinks(binding.messageText)
    }

    /**
     * Sets the user message error state
     *
     * @param toRetry : retry listener for this message
     */
    fun setUserMessageErrorState(toRetry: () -> Unit) {
        binding.messageType.hide()
        binding.messageTuiSenderIcon.hide()
        binding.messageSendingErrorGroup.show()
        // The tag keeps the icon's resource id so it can be read back from the view.
        binding.messageSendingErrorIcon.tag = R.drawable.ic_information
        // A failed user message is right aligned, and tapping its text triggers toRetry.
        setRetryStyle(toRetry, R.color.tda_dark_grey, R.drawable.tda_chat_user_message_error_background)
        setAlignment(true)
    }

    /**
     * @param time : [String] time to be set to the message
     */
    fun setTime(time: String?) {
        binding.messageTime.setStringOrHide(time)
    }
}
