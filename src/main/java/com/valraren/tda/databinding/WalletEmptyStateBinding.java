/*
 * Binds the empty-wallet state: an image, a title and a description text view. bind finds them
 * under the root in that order and returns them with the root cast to ConstraintLayout. The first
 * one missing stops the search, and bind throws a NullPointerException naming its id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.wallet_empty_state; bind looks its views up by id under the root.
 */
public final class WalletEmptyStateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageEmptyWallet;

    @NonNull
    public final TextView walletEmptyStateTitle;

    /**
     * Looked up last, so it is checked only once the image and title have been found.
     */
    @NonNull
    public final TextView walletEmptyStateDescription;

    public WalletEmptyStateBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageEmptyWallet,
            @NonNull TextView walletEmptyStateTitle,
            @NonNull TextView walletEmptyStateDescription) {
        this.rootView = rootView;
        this.imageEmptyWallet = imageEmptyWallet;
        this.walletEmptyStateTitle = walletEmptyStateTitle;
        this.walletEmptyStateDescription = walletEmptyStateDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletEmptyStateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id first. If the title is missing, for instance, id is
        // R.id.wallet_empty_state_title when the break reaches the error below, and the
        // description is never searched.
        missingId: {
            id = R.id.image_empty_wallet;
            ImageView imageEmptyWallet = ViewBindings.findChildViewById(rootView, id);
            if (imageEmptyWallet == null) {
                break missingId;
            }

            id = R.id.wallet_empty_state_title;
            TextView walletEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
            if (walletEmptyStateTitle == null) {
                break missingId;
            }

            id = R.id.wallet_empty_state_description;
            TextView walletEmptyStateDescription = ViewBindings.findChildViewById(rootView, id);
            if (walletEmptyStateDescription == null) {
                break missingId;
            }

            return new WalletEmptyStateBinding(
                    (ConstraintLayout) rootView,
                    imageEmptyWallet,
                    walletEmptyStateTitle,
                    walletEmptyStateDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // String.concat appends the resolved name to the fixed prefix, so the message holds the
        // full resource name of the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
