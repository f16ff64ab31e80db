/*
 * Binds a screen that holds an alert banner, a RecyclerView, an included empty-state layout, an
 * included button and a loading overlay. bind looks up each one by id under the ConstraintLayout
 * root in turn and wraps the two includes in WalletEmptyStateBinding and PrimaryButtonBinding
 * before building the instance. The first absent id becomes a NullPointerException that names it.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;
import com.valraren.tda.landetec.ui.views.AlertBannerView;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.fragment_brare_nia_wallet; bind looks its views up by id under the root.
 */
public final class FragmentBrareNiaWalletBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView alertBannerView;

    @NonNull
    public final RecyclerView walletList;

    /**
     * The list and the empty-state binding are both held here. bind sets no visibility on either;
     * it only gathers them.
     */
    @NonNull
    public final WalletEmptyStateBinding emptyWallet;

    @NonNull
    public final PrimaryButtonBinding primaryButton;

    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoadingProgress;

    /**
     * Assigns each argument as given, with no checks. The NonNull marks are annotations only, so a
     * direct caller must supply real views.
     */
    public FragmentBrareNiaWalletBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView alertBannerView,
            @NonNull RecyclerView walletList,
            @NonNull WalletEmptyStateBinding emptyWallet,
            @NonNull PrimaryButtonBinding primaryButton,
            @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress) {
        this.rootView = rootView;
        this.alertBannerView = alertBannerView;
        this.walletList = walletList;
        this.emptyWallet = emptyWallet;
        this.primaryButton = primaryButton;
        this.contentLoadingProgress = contentLoadingProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrareNiaWalletBinding bind(@NonNull View rootView) {
        // Holds the id being resolved. After a break it still identifies the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.alert_banner_view;
            // The typed assignment casts the found view. A view with this id but a different class
            // gives ClassCastException here rather than a null.
            AlertBannerView alertBannerView = ViewBindings.findChildViewById(rootView, id);
            if (alertBannerView == null) {
                break missingId;
            }

            id = R.id.wallet_list;
            RecyclerView walletList = ViewBindings.findChildViewById(rootView, id);
            if (walletList == null) {
                break missingId;
            }

            id = R.id.empty_wallet;
            View emptyWallet = ViewBindings.findChildViewById(rootView, id);
            if (emptyWallet == null) {
                break missingId;
            }
            // The empty-state include becomes the root of its own binding. That bind can throw for
            // ids inside it before primary_button is ever looked up.
            WalletEmptyStateBinding binding_emptyWallet = WalletEmptyStateBinding.bind(emptyWallet);

            id = R.id.primary_button;
            View primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            PrimaryButtonBinding binding_primaryButton = PrimaryButtonBinding.bind(primaryButton);

            id = R.id.content_loading_progress;
            ContentLoadingProgressWithOverlay contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingProgress == null) {
                break missingId;
            }

            return new FragmentBrareNiaWalletBinding(
                    (ConstraintLayout) rootView,
                    alertBannerView,
                    walletList,
                    binding_emptyWallet,
                    binding_primaryButton,
                    contentLoadingProgress);
        }
        // Example: if wallet_list is absent, the block breaks with id equal to R.id.wallet_list,
        // and the message is "Missing required view with ID: " followed by that resource's full
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
