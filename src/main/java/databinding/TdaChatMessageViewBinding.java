/*
 * Binds one chat message row: a ConstraintLayout root with its background, text, time, message
 * type, sender icon, and a sending-error group with its icon and retry text. bind resolves these
 * into final fields. The root is exposed twice, through getRoot and as content, so code that
 * styles the content area acts on the root itself. All eight child lookups must succeed before any
 * binding is built.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.tda_chat_message_view; bind looks its views up by id under the root.
 */
public final class TdaChatMessageViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so the layout may use any view kind for the background.
     */
    @NonNull
    public final View messageBackground;

    /**
     * This is the same object as rootView. bind passes the root here because findChildViewById
     * never matches the root's own id.
     */
    @NonNull
    public final ConstraintLayout content;

    /**
     * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
     * references in the layout.
     */
    @NonNull
    public final Group messageSendingErrorGroup;

    @NonNull
    public final AppCompatImageView messageSendingErrorIcon;

    @NonNull
    public final AppCompatTextView messageSendingErrorRetry;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatTextView messageTime;

    @NonNull
    public final AppCompatImageView messageTuiSenderIcon;

    @NonNull
    public final AppCompatTextView messageType;

    public TdaChatMessageViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View messageBackground,
            @NonNull ConstraintLayout content,
            @NonNull Group messageSendingErrorGroup,
            @NonNull AppCompatImageView messageSendingErrorIcon,
            @NonNull AppCompatTextView messageSendingErrorRetry,
            @NonNull AppCompatTextView messageText,
            @NonNull AppCompatTextView messageTime,
            @NonNull AppCompatImageView messageTuiSenderIcon,
            @NonNull AppCompatTextView messageType) {
        this.rootView = rootView;
        this.messageBackground = messageBackground;
        this.content = content;
        this.messageSendingErrorGroup = messageSendingErrorGroup;
        this.messageSendingErrorIcon = messageSendingErrorIcon;
        this.messageSendingErrorRetry = messageSendingErrorRetry;
        this.messageText = messageText;
        this.messageTime = messageTime;
        this.messageTuiSenderIcon = messageTuiSenderIcon;
        this.messageType = messageType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the eight children in a fixed order: message_background,
     * message_sending_error_group, message_sending_error_icon, message_sending_error_retry,
     * message_text, message_time, message_tui_sender_icon, message_type. The first one missing
     * ends the search and is the one reported.
     */
    @NonNull
    public static TdaChatMessageViewBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id first, so after a break id identifies the failed lookup. For
        // example, a missing message_time leaves id set to R.id.message_time, and the five views
        // found before it are discarded.
        missingId: {
            id = R.id.message_background;
            View messageBackground = ViewBindings.findChildViewById(rootView, id);
            if (messageBackground == null) {
                break missingId;
            }

            id = R.id.message_sending_error_group;
            Group messageSendingErrorGroup = ViewBindings.findChildViewById(rootView, id);
            if (messageSendingErrorGroup == null) {
                break missingId;
            }

            id = R.id.message_sending_error_icon;
            AppCompatImageView messageSendingErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageSendingErrorIcon == null) {
                break missingId;
            }

            id = R.id.message_sending_error_retry;
            AppCompatTextView messageSendingErrorRetry = ViewBindings.findChildViewById(rootView, id);
            if (messageSendingErrorRetry == null) {
                break missingId;
            }

            id = R.id.message_text;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.message_time;
            AppCompatTextView messageTime = ViewBindings.findChildViewById(rootView, id);
            if (messageTime == null) {
                break missingId;
            }

            id = R.id.message_tui_sender_icon;
            AppCompatImageView messageTuiSenderIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageTuiSenderIcon == null) {
                break missingId;
            }

            id = R.id.message_type;
            AppCompatTextView messageType = ViewBindings.findChildViewById(rootView, id);
            if (messageType == null) {
                break missingId;
            }

            // rootView fills both the root and the content slots. The cast fails with
            // ClassCastException if the inflated root is another view type.
            return new TdaChatMessageViewBinding(
                    (ConstraintLayout) rootView,
                    messageBackground,
                    (ConstraintLayout) rootView,
                    messageSendingErrorGroup,
                    messageSendingErrorIcon,
                    messageSendingErrorRetry,
                    messageText,
                    messageTime,
                    messageTuiSenderIcon,
                    messageType);
        }
        // getResourceName gives the full resource name of the failed id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
