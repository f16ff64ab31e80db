/*
 * Binds a complaints screen with a ConstraintLayout root carrying an alert banner, a user info
 * view, a loading overlay, an empty state view and a submit button wrapped in a nested
 * ButtonPairBinding2. bind searches the ids in declaration order, each typed to its own view
 * class, and wraps the submit button only after the other four are found. Any null lookup exits to
 * a shared path that throws with the resource name of the failing id; when several are absent,
 * only the first in that order is reported.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.ButtonPairBinding2;
import com.valraren.tda.R;
import com.valraren.tda.components.complaints.views.ComplaintsUserInfoView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;
import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.complaints_fragment; bind looks its views up by id under the root.
 */
public final class ComplaintsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView alertBannerView;

    @NonNull
    public final ComplaintsUserInfoView complaintUserInfoView;

    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoadingProgress;

    @NonNull
    public final EmptyStateView emptyStateView;

    /**
     * Holds the nested binding built from the submit_button child; the raw view is not kept as a
     * field.
     */
    @NonNull
    public final ButtonPairBinding2 submitButton;

    public ComplaintsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView alertBannerView,
            @NonNull ComplaintsUserInfoView complaintUserInfoView,
            @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress,
            @NonNull EmptyStateView emptyStateView,
            @NonNull ButtonPairBinding2 submitButton) {
        this.rootView = rootView;
        this.alertBannerView = alertBannerView;
        this.complaintUserInfoView = complaintUserInfoView;
        this.contentLoadingProgress = contentLoadingProgress;
        this.emptyStateView = emptyStateView;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.alert_banner_view;
            // findChildViewById is generic, so its result is assigned straight to the custom type;
            // a view with this id of another class throws ClassCastException at this assignment
            // instead of the missing-view message.
            AlertBannerView alertBannerView = ViewBindings.findChildViewById(rootView, id);
            if (alertBannerView == null) {
                break missingId;
            }

            id = R.id.complaint_user_info_view;
            ComplaintsUserInfoView complaintUserInfoView = ViewBindings.findChildViewById(rootView, id);
            if (complaintUserInfoView == null) {
                break missingId;
            }

            id = R.id.content_loading_progress;
            ContentLoadingProgressWithOverlay contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingProgress == null) {
                break missingId;
            }

            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            // Looked up last and as a plain View, since the next step turns it into a nested
            // binding rather than storing it directly.
            id = R.id.submit_button;
            View submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // Reached only after all four custom views are found, so anything this nested bind
            // throws can occur only when those are present.
            ButtonPairBinding2 binding_submitButton = ButtonPairBinding2.bind(submitButton);

            return new ComplaintsFragmentBinding(
                    (ConstraintLayout) rootView,
                    alertBannerView,
                    complaintUserInfoView,
                    contentLoadingProgress,
                    emptyStateView,
                    binding_submitButton);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
