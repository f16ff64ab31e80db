/*
 * Binds the edit-emergency-contact layout: an alert banner, a scrolling content container with a
 * title and two custom contact-detail views, an included primary button, an empty-state view and a
 * loading overlay. bind walks the eight ids in field order beneath the root and keeps each result
 * in a local variable. If any lookup misses, it jumps past the constructor to an exception naming
 * that id. Otherwise it wraps the button's view in PrimaryButtonBinding and passes everything,
 * with the root cast to ConstraintLayout, to a constructor that only stores the values. Callers
 * read the views through the final fields and getRoot.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.account.profile.emergency.contact.ProfileEmergencyContactExtraInformationView;
import com.valraren.tda.components.account.profile.emergency.contact.ProfileEmergencyContactPersonalDetailsView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;
import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.fragment_edit_profile_emergency_contact; bind looks its views up by id under the root.
 */
public final class FragmentEditProfileEmergencyContactBinding implements ViewBinding {
    /**
     * Private, unlike the child fields; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.alert_banner_view; the type in the layout must match AlertBannerView or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final AlertBannerView alertBannerView;

    @NonNull
    public final NestedScrollView contentContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ProfileEmergencyContactPersonalDetailsView personalDetailsView;

    @NonNull
    public final ProfileEmergencyContactExtraInformationView extraInformationView;

    /**
     * Holds PrimaryButtonBinding, the binding of the included button layout, rather than a View.
     */
    @NonNull
    public final PrimaryButtonBinding primaryButton;

    @NonNull
    public final EmptyStateView emptyStateView;

    /**
     * The custom ContentLoadingProgressWithOverlay type; bind assigns whatever view carries
     * R.id.content_loading_progress to it.
     */
    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoadingProgress;

    public FragmentEditProfileEmergencyContactBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView alertBannerView,
            @NonNull NestedScrollView contentContainer,
            @NonNull TextView titleText,
            @NonNull ProfileEmergencyContactPersonalDetailsView personalDetailsView,
            @NonNull ProfileEmergencyContactExtraInformationView extraInformationView,
            @NonNull PrimaryButtonBinding primaryButton,
            @NonNull EmptyStateView emptyStateView,
            @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress) {
        this.rootView = rootView;
        this.alertBannerView = alertBannerView;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
        this.personalDetailsView = personalDetailsView;
        this.extraInformationView = extraInformationView;
        this.primaryButton = primaryButton;
        this.emptyStateView = emptyStateView;
        this.contentLoadingProgress = contentLoadingProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditProfileEmergencyContactBinding bind(@NonNull View rootView) {
        // Shared by all lookups; its value when the labeled block is left is the id of the view
        // that could not be found.
        int id;
        missingId: {
            id = R.id.alert_banner_view;
            AlertBannerView alertBannerView = ViewBindings.findChildViewById(rootView, id);
            if (alertBannerView == null) {
                break missingId;
            }

            id = R.id.content_container;
            NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.personal_details_view;
            // The two contact-detail views are custom classes, so the layout must declare these
            // exact types under these ids.
            ProfileEmergencyContactPersonalDetailsView personalDetailsView = ViewBindings.findChildViewById(rootView, id);
            if (personalDetailsView == null) {
                break missingId;
            }

            id = R.id.extra_information_view;
            ProfileEmergencyContactExtraInformationView extraInformationView = ViewBindings.findChildViewById(rootView, id);
            if (extraInformationView == null) {
                break missingId;
            }

            id = R.id.primary_button;
            // A lookup that finds the included button's root view; the binding for its inner views
            // is created on the next step.
            View primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            // Runs only after the null check above, since bind expects a found view for the
            // included layout.
            PrimaryButtonBinding binding_primaryButton = PrimaryButtonBinding.bind(primaryButton);

            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            // The last lookup; if it misses, every other view was found and the exception names
            // content_loading_progress.
            id = R.id.content_loading_progress;
            ContentLoadingProgressWithOverlay contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingProgress == null) {
                break missingId;
            }

            // All eight lookups succeeded; the root must be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new FragmentEditProfileEmergencyContactBinding(
                    (ConstraintLayout) rootView,
                    alertBannerView,
                    contentContainer,
                    titleText,
                    personalDetailsView,
                    extraInformationView,
                    binding_primaryButton,
                    emptyStateView,
                    contentLoadingProgress);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable. For example, a missing empty_state_view yields a name ending in
        // id/empty_state_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
