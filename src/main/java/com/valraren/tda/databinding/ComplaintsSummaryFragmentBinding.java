/*
 * Binds a complaint summary screen under a ConstraintLayout root: title and note texts, an issues
 * container view, and two included buttons, one bound through SecondaryButtonBinding.bind and one
 * through PrimaryButtonBinding.bind. bind resolves the five children in declaration order, nesting
 * each button's binding as soon as its container is found. It aborts with a NullPointerException
 * naming the first absent id. Only after every lookup succeeds does it cast the root and hand all
 * results to the constructor, which stores them.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.complaints.views.ComplaintsSummaryIssuesContainerView;
import databinding.PrimaryButtonBinding;
import databinding.SecondaryButtonBinding;

/**
 * View binding for R.layout.complaints_summary_fragment; bind looks its views up by id under the root.
 */
public final class ComplaintsSummaryFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView complaintsSummaryTitle;

    @NonNull
    public final TextView complaintsSummaryNote;

    @NonNull
    public final ComplaintsSummaryIssuesContainerView complaintsSummaryIssuesContainer;

    /**
     * The two button fields are bindings of included layouts; their views are reached through
     * these objects.
     */
    @NonNull
    public final SecondaryButtonBinding complaintsAddButton;

    @NonNull
    public final PrimaryButtonBinding complaintsSubmitButton;

    public ComplaintsSummaryFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView complaintsSummaryTitle,
            @NonNull TextView complaintsSummaryNote,
            @NonNull ComplaintsSummaryIssuesContainerView complaintsSummaryIssuesContainer,
            @NonNull SecondaryButtonBinding complaintsAddButton,
            @NonNull PrimaryButtonBinding complaintsSubmitButton) {
        this.rootView = rootView;
        this.complaintsSummaryTitle = complaintsSummaryTitle;
        this.complaintsSummaryNote = complaintsSummaryNote;
        this.complaintsSummaryIssuesContainer = complaintsSummaryIssuesContainer;
        this.complaintsAddButton = complaintsAddButton;
        this.complaintsSubmitButton = complaintsSubmitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintsSummaryFragmentBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the error path can report it.
        int id;
        // Each break skips the return and lands on the two lines after the block.
        missingId: {
            id = R.id.complaints_summary_title;
            TextView complaintsSummaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (complaintsSummaryTitle == null) {
                break missingId;
            }

            id = R.id.complaints_summary_note;
            TextView complaintsSummaryNote = ViewBindings.findChildViewById(rootView, id);
            if (complaintsSummaryNote == null) {
                break missingId;
            }

            id = R.id.complaints_summary_issues_container;
            ComplaintsSummaryIssuesContainerView complaintsSummaryIssuesContainer = ViewBindings.findChildViewById(rootView, id);
            if (complaintsSummaryIssuesContainer == null) {
                break missingId;
            }

            id = R.id.complaints_add_button;
            View complaintsAddButton = ViewBindings.findChildViewById(rootView, id);
            if (complaintsAddButton == null) {
                break missingId;
            }
            // The nested bind runs before complaints_submit_button is looked up, so a failure
            // inside the add button's layout is raised first.
            SecondaryButtonBinding binding_complaintsAddButton = SecondaryButtonBinding.bind(complaintsAddButton);

            id = R.id.complaints_submit_button;
            // If this lookup returns null, id stays complaints_submit_button and the error path
            // names it; no partly built binding is returned.
            View complaintsSubmitButton = ViewBindings.findChildViewById(rootView, id);
            if (complaintsSubmitButton == null) {
                break missingId;
            }
            PrimaryButtonBinding binding_complaintsSubmitButton = PrimaryButtonBinding.bind(complaintsSubmitButton);

            // The root is cast last; any root that is not a ConstraintLayout throws
            // ClassCastException.
            return new ComplaintsSummaryFragmentBinding(
                    (ConstraintLayout) rootView,
                    complaintsSummaryTitle,
                    complaintsSummaryNote,
                    complaintsSummaryIssuesContainer,
                    binding_complaintsAddButton,
                    binding_complaintsSubmitButton);
        }
        // getResourceName converts the stored id into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
