/*
 * Binds a layout with a ConstraintLayout root and seven required views. bind finds them by id: an
 * alert banner, a TuiRecyclerView list, an error state view, a progress bar, an empty-messages
 * view, an inactive view and an input view. The first view missing stops the lookups and is named
 * in a NullPointerException. Otherwise every view is stored in a public field next to the root.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.messages.views.TdaChatEmptyMessagesView;
import com.valraren.tda.components.messages.views.TdaChatInactiveView;
import com.valraren.tda.components.messages.views.TdaChatInputView;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.tda_chat_fragment; bind looks its views up by id under the root.
 */
public final class TdaChatFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView alertBannerView;

    @NonNull
    public final TuiRecyclerView chatList;

    @NonNull
    public final EmptyStateView errorStateView;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final TdaChatEmptyMessagesView tdaChatEmptyMessageView;

    @NonNull
    public final TdaChatInactiveView tdaChatInactiveView;

    @NonNull
    public final TdaChatInputView inputView;

    public TdaChatFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView alertBannerView,
            @NonNull TuiRecyclerView chatList,
            @NonNull EmptyStateView errorStateView,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull TdaChatEmptyMessagesView tdaChatEmptyMessageView,
            @NonNull TdaChatInactiveView tdaChatInactiveView,
            @NonNull TdaChatInputView inputView) {
        this.rootView = rootView;
        this.alertBannerView = alertBannerView;
        this.chatList = chatList;
        this.errorStateView = errorStateView;
        this.progressBar = progressBar;
        this.tdaChatEmptyMessageView = tdaChatEmptyMessageView;
        this.tdaChatInactiveView = tdaChatInactiveView;
        this.inputView = inputView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TdaChatFragmentBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it holds the failing id. The lookup order
        // below decides which id is reported when several are absent.
        int id;
        missingId: {
            id = R.id.alert_banner_view;
            AlertBannerView alertBannerView = ViewBindings.findChildViewById(rootView, id);
            if (alertBannerView == null) {
                break missingId;
            }

            id = R.id.chat_list;
            TuiRecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
            if (chatList == null) {
                break missingId;
            }

            id = R.id.error_state_view;
            EmptyStateView errorStateView = ViewBindings.findChildViewById(rootView, id);
            if (errorStateView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // findChildViewById is generic, so the cast to ContentLoadingProgressBar happens at
            // this assignment. A view of another class under this id throws ClassCastException
            // rather than being reported as missing; the same holds for every lookup here.
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tda_chat_empty_message_view;
            TdaChatEmptyMessagesView tdaChatEmptyMessageView = ViewBindings.findChildViewById(rootView, id);
            if (tdaChatEmptyMessageView == null) {
                break missingId;
            }

            id = R.id.tda_chat_inactive_view;
            TdaChatInactiveView tdaChatInactiveView = ViewBindings.findChildViewById(rootView, id);
            if (tdaChatInactiveView == null) {
                break missingId;
            }

            // The field inputView comes from id tda_chat_input_view, and tdaChatEmptyMessageView
            // from tda_chat_empty_message_view. Trace views in the layout by these ids, not by the
            // field names.
            id = R.id.tda_chat_input_view;
            TdaChatInputView inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed, so every field is non-null. The root
            // cast throws ClassCastException if the view passed in is not a ConstraintLayout.
            return new TdaChatFragmentBinding(
                    (ConstraintLayout) rootView,
                    alertBannerView,
                    chatList,
                    errorStateView,
                    progressBar,
                    tdaChatEmptyMessageView,
                    tdaChatInactiveView,
                    inputView);
        }
        // Example: with the banner, list and error view present but no progress_bar, id still
        // holds R.id.progress_bar and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
