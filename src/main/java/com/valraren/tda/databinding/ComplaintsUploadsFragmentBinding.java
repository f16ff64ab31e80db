/*
 * Binds a complaint uploads screen under a ConstraintLayout root: title, intro, max-files and
 * error texts, an included upload button, a separator view, a RecyclerView, an included submit
 * button and a ConstraintLayout Group. bind resolves the nine children by id in declaration order.
 * For the two included layouts it binds their containers through
 * ComplaintsUploadButtonBinding.bind and PrimaryButtonBinding.bind. The first missing id ends the
 * lookup with a NullPointerException naming it, and only a full set reaches the constructor, which
 * stores each reference.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.ComplaintsUploadButtonBinding;
import com.valraren.tda.R;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.complaints_uploads_fragment; bind looks its views up by id under the root.
 */
public final class ComplaintsUploadsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView complaintsUploadTitle;

    @NonNull
    public final TextView complaintsUploadIntro;

    /**
     * Binding of an included layout, built from the view with id complaints_upload_button.
     */
    @NonNull
    public final ComplaintsUploadButtonBinding complaintsUploadButton;

    @NonNull
    public final TextView complaintsUploadMaxFiles;

    @NonNull
    public final TextView complaintsUploadErrorText;

    @NonNull
    public final View complaintsUploadsSeparator;

    @NonNull
    public final RecyclerView complaintsUploadsRecyclerList;

    @NonNull
    public final PrimaryButtonBinding complaintsUploadSubmitButton;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references.
     */
    @NonNull
    public final Group complaintsUploadsContentLoadingGroup;

    public ComplaintsUploadsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView complaintsUploadTitle,
            @NonNull TextView complaintsUploadIntro,
            @NonNull ComplaintsUploadButtonBinding complaintsUploadButton,
            @NonNull TextView complaintsUploadMaxFiles,
            @NonNull TextView complaintsUploadErrorText,
            @NonNull View complaintsUploadsSeparator,
            @NonNull RecyclerView complaintsUploadsRecyclerList,
            @NonNull PrimaryButtonBinding complaintsUploadSubmitButton,
            @NonNull Group complaintsUploadsContentLoadingGroup) {
        this.rootView = rootView;
        this.complaintsUploadTitle = complaintsUploadTitle;
        this.complaintsUploadIntro = complaintsUploadIntro;
        this.complaintsUploadButton = complaintsUploadButton;
        this.complaintsUploadMaxFiles = complaintsUploadMaxFiles;
        this.complaintsUploadErrorText = complaintsUploadErrorText;
        this.complaintsUploadsSeparator = complaintsUploadsSeparator;
        this.complaintsUploadsRecyclerList = complaintsUploadsRecyclerList;
        this.complaintsUploadSubmitButton = complaintsUploadSubmitButton;
        this.complaintsUploadsContentLoadingGroup = complaintsUploadsContentLoadingGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintsUploadsFragmentBinding bind(@NonNull View rootView) {
        // Set before each of the nine lookups so the error path can name the one that failed.
        int id;
        // Breaking out of this labeled block skips the return and jumps to the error path below.
        missingId: {
            id = R.id.complaints_upload_title;
            TextView complaintsUploadTitle = ViewBindings.findChildViewById(rootView, id);
            if (complaintsUploadTitle == null) {
                break missingId;
            }

            id = R.id.complaints_upload_intro;
            TextView complaintsUploadIntro = ViewBindings.findChildViewById(rootView, id);
            if (complaintsUploadIntro == null) {
                break missingId;
            }

            id = R.id.complaints_upload_button;
            View complaintsUploadButton = ViewBindings.findChildViewById(rootView, id);
            if (complaintsUploadButton == null) {
                break missingId;
            }
            // Runs as soon as the container is found, so a failure inside the included layout
            // surfaces before complaints_upload_max_files is checked.
            ComplaintsUploadButtonBinding binding_complaintsUploadButton = ComplaintsUploadButtonBinding.bind(complaintsUploadButton);

            id = R.id.complaints_upload_max_files;
            TextView complaintsUploadMaxFiles = ViewBindings.findChildViewById(rootView, id);
            if (complaintsUploadMaxFiles == null) {
                break missingId;
            }

            id = R.id.complaints_upload_error_text;
            TextView complaintsUploadErrorText = ViewBindings.findChildViewById(rootView, id);
            if (complaintsUploadErrorText == null) {
                break missingId;
            }

            id = R.id.complaints_uploads_separator;
            // The generic lookup returns whatever view has this id; assigning it to View means any
            // view class satisfies it, with no narrower type required.
            View complaintsUploadsSeparator = ViewBindings.findChildViewById(rootView, id);
            if (complaintsUploadsSeparator == null) {
                break missingId;
            }

            id = R.id.complaints_uploads_recycler_list;
            RecyclerView complaintsUploadsRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (complaintsUploadsRecyclerList == null) {
                break missingId;
            }

            id = R.id.complaints_upload_submit_button;
            View complaintsUploadSubmitButton = ViewBindings.findChildViewById(rootView, id);
            if (complaintsUploadSubmitButton == null) {
                break missingId;
            }
            // Bound only after the separator and the recycler list have been found; an exception
            // inside the submit layout aborts before the Group lookup.
            PrimaryButtonBinding binding_complaintsUploadSubmitButton = PrimaryButtonBinding.bind(complaintsUploadSubmitButton);

            // This is the last lookup, so a missing complaints_uploads_content_loading_group fails
            // only after every other child, including both nested bindings, has been built.
            id = R.id.complaints_uploads_content_loading_group;
            Group complaintsUploadsContentLoadingGroup = ViewBindings.findChildViewById(rootView, id);
            if (complaintsUploadsContentLoadingGroup == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the ConstraintLayout cast throws
            // ClassCastException for any other root.
            return new ComplaintsUploadsFragmentBinding(
                    (ConstraintLayout) rootView,
                    complaintsUploadTitle,
                    complaintsUploadIntro,
                    binding_complaintsUploadButton,
                    complaintsUploadMaxFiles,
                    complaintsUploadErrorText,
                    complaintsUploadsSeparator,
                    complaintsUploadsRecyclerList,
                    binding_complaintsUploadSubmitButton,
                    complaintsUploadsContentLoadingGroup);
        }
        // For example, with complaints_upload_error_text absent, the lookups stop at the fifth id
        // and the message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
