/*
 * Binds the save_brare_nia_wallet_fragment layout: two images, a title and description text, two
 * ValidatableTextInputLayout wrappers each paired with a TextInputEditText, and a primary button
 * sub-binding. bind looks up nine ids in field order and stops at the first missing one, throwing
 * NullPointerException with that id's resource name. Only the button is wrapped in a further
 * binding, and that happens after its view is found, just before the instance is built.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.save_brare_nia_wallet_fragment; bind looks its views up by id under the root.
 */
public final class SaveBrareNiaWalletFragmentBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ImageView thumbnailIcon;

    @NonNull
    public final TextView addInfoTitle;

    @NonNull
    public final TextView addInfoDescription;

    /**
     * The input layout and its edit text are separate fields with separate ids; bind looks each up
     * on its own and does not check that documentTitle sits inside this layout.
     */
    @NonNull
    public final ValidatableTextInputLayout documentTitleInputLayout;

    @NonNull
    public final TextInputEditText documentTitle;

    /**
     * Paired with documentDescription the same way documentTitleInputLayout is paired with
     * documentTitle; both ids are required.
     */
    @NonNull
    public final ValidatableTextInputLayout documentDescriptionInputLayout;

    @NonNull
    public final TextInputEditText documentDescription;

    /**
     * PrimaryButtonBinding comes from the top-level databinding package; the field holds that
     * wrapper, not the button view.
     */
    @NonNull
    public final PrimaryButtonBinding primaryButton;

    public SaveBrareNiaWalletFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView thumbnailImage,
            @NonNull ImageView thumbnailIcon,
            @NonNull TextView addInfoTitle,
            @NonNull TextView addInfoDescription,
            @NonNull ValidatableTextInputLayout documentTitleInputLayout,
            @NonNull TextInputEditText documentTitle,
            @NonNull ValidatableTextInputLayout documentDescriptionInputLayout,
            @NonNull TextInputEditText documentDescription,
            @NonNull PrimaryButtonBinding primaryButton) {
        this.rootView = rootView;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailIcon = thumbnailIcon;
        this.addInfoTitle = addInfoTitle;
        this.addInfoDescription = addInfoDescription;
        this.documentTitleInputLayout = documentTitleInputLayout;
        this.documentTitle = documentTitle;
        this.documentDescriptionInputLayout = documentDescriptionInputLayout;
        this.documentDescription = documentDescription;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SaveBrareNiaWalletFragmentBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the nine lookups, so at the throw it holds whichever
        // lookup failed.
        int id;
        // Lookups run in field order; e.g. if both document_title and primary_button are absent,
        // the break at document_title comes first and only that id is reported.
        missingId: {
            id = R.id.thumbnail_image;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.thumbnail_icon;
            ImageView thumbnailIcon = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailIcon == null) {
                break missingId;
            }

            id = R.id.add_info_title;
            TextView addInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (addInfoTitle == null) {
                break missingId;
            }

            id = R.id.add_info_description;
            TextView addInfoDescription = ViewBindings.findChildViewById(rootView, id);
            if (addInfoDescription == null) {
                break missingId;
            }

            id = R.id.document_title_input_layout;
            // Assigning into a ValidatableTextInputLayout local casts the found view; a view of
            // another class with this id throws ClassCastException, not the missing-view error.
            ValidatableTextInputLayout documentTitleInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (documentTitleInputLayout == null) {
                break missingId;
            }

            id = R.id.document_title;
            TextInputEditText documentTitle = ViewBindings.findChildViewById(rootView, id);
            if (documentTitle == null) {
                break missingId;
            }

            id = R.id.document_description_input_layout;
            ValidatableTextInputLayout documentDescriptionInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (documentDescriptionInputLayout == null) {
                break missingId;
            }

            id = R.id.document_description;
            TextInputEditText documentDescription = ViewBindings.findChildViewById(rootView, id);
            if (documentDescription == null) {
                break missingId;
            }

            id = R.id.primary_button;
            // Fetched as a plain View because it is only handed to PrimaryButtonBinding.bind and
            // not stored itself.
            View primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            // Runs only after all eight earlier lookups succeeded, so a missing earlier view means
            // this wrapper is never built.
            PrimaryButtonBinding binding_primaryButton = PrimaryButtonBinding.bind(primaryButton);

            // The root is cast to ConstraintLayout last; a root of another class throws
            // ClassCastException even when all nine views were found.
            return new SaveBrareNiaWalletFragmentBinding(
                    (ConstraintLayout) rootView,
                    thumbnailImage,
                    thumbnailIcon,
                    addInfoTitle,
                    addInfoDescription,
                    documentTitleInputLayout,
                    documentTitle,
                    documentDescriptionInputLayout,
                    documentDescription,
                    binding_primaryButton);
        }
        // Example: if only add_info_description is missing, id stays at R.id.add_info_description
        // and the message ends in id/add_info_description.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
