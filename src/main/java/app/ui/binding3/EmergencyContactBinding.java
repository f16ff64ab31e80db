/*
 * Collects the views of a ConstraintLayout screen for an emergency contact: an alert banner, a
 * scroll view, a loading overlay, a title, an empty state, extra information and personal details
 * views, and a nested ButtonPairBinding2 header. The constructor only assigns its nine arguments
 * to final fields, so every reference is fixed once built, and getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;
import com.valraren.tda.components.account.profile.emergency.contact.ProfileEmergencyContactExtraInformationView;
import com.valraren.tda.components.account.profile.emergency.contact.ProfileEmergencyContactPersonalDetailsView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

/**
 * View binding for the profile emergency contact views.
 */
public final class EmergencyContactBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView alertBanner;

    /**
     * Stored as its own field; nothing here records which of the other views sit inside it, so
     * that must be read from the layout.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ContentLoadingProgressWithOverlay loadingOverlay;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final ProfileEmergencyContactExtraInformationView extraInformationView;

    @NonNull
    public final ProfileEmergencyContactPersonalDetailsView personalDetailsView;

    /**
     * A binding object, not a View, so the header's views are reached through it rather than
     * through getRoot.
     */
    @NonNull
    public final ButtonPairBinding2 headerSection;

    /**
     * Nine positional arguments; the two profile views have distinct types, so a swap between them
     * fails to compile.
     */
    public EmergencyContactBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView alertBanner,
            @NonNull ScrollView scrollView,
            @NonNull ContentLoadingProgressWithOverlay loadingOverlay,
            @NonNull TextView titleText,
            @NonNull EmptyStateView emptyState,
            @NonNull ProfileEmergencyContactExtraInformationView extraInformationView,
            @NonNull ProfileEmergencyContactPersonalDetailsView personalDetailsView,
            @NonNull ButtonPairBinding2 headerSection
    ) {
        this.rootView = rootView;
        this.alertBanner = alertBanner;
        this.scrollView = scrollView;
        this.loadingOverlay = loadingOverlay;
        this.titleText = titleText;
        this.emptyState = emptyState;
        this.extraInformationView = extraInformationView;
        this.personalDetailsView = personalDetailsView;
        this.headerSection = headerSection;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
