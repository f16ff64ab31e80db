/*
 * Collects the views of a chat screen under one constraint root: an alert banner, the message
 * list, two empty states, a loading bar, an inactive view and the input bar. Every field is final
 * and set once by the constructor, which does no lookups, so the caller must pass views that
 * already live inside the root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;
import com.valraren.tda.components.messages.views.TdaChatEmptyMessagesView;
import com.valraren.tda.components.messages.views.TdaChatInactiveView;
import com.valraren.tda.components.messages.views.TdaChatInputView;

public final class ChatScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AlertBannerView alertBanner;

    @NonNull
    public final TuiRecyclerView recyclerView;

    @NonNull
    public final EmptyStateView emptyState;

    /**
     * ContentLoadingProgressBar from AndroidX applies minimum delays to show and hide, which
     * avoids a brief flash when loading finishes quickly.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * Two distinct empty-state types are held here, EmptyStateView in emptyState and this
     * chat-specific view, each as its own reference.
     */
    @NonNull
    public final TdaChatEmptyMessagesView emptyMessages;

    @NonNull
    public final TdaChatInactiveView inactiveView;

    @NonNull
    public final TdaChatInputView inputView;

    public ChatScreenBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AlertBannerView alertBanner,
            @NonNull TuiRecyclerView recyclerView,
            @NonNull EmptyStateView emptyState,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull TdaChatEmptyMessagesView emptyMessages,
            @NonNull TdaChatInactiveView inactiveView,
            @NonNull TdaChatInputView inputView
    ) {
        this.rootLayout = rootLayout;
        this.alertBanner = alertBanner;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.emptyMessages = emptyMessages;
        this.inactiveView = inactiveView;
        this.inputView = inputView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
