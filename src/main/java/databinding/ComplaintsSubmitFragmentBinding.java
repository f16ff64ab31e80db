/*
 * Binds a complaints submit screen: a ConstraintLayout root holding an empty state view and an
 * alert banner. bind looks up the empty state view first and the banner second, so when both are
 * missing the error names empty_state_view.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.complaints_submit_fragment; bind looks its views up by id under the root.
 */
public final class ComplaintsSubmitFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmptyStateView emptyStateView;

    @NonNull
    public final AlertBannerView alertBannerView;

    public ComplaintsSubmitFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EmptyStateView emptyStateView,
            @NonNull AlertBannerView alertBannerView) {
        this.rootView = rootView;
        this.emptyStateView = emptyStateView;
        this.alertBannerView = alertBannerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintsSubmitFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            id = R.id.alert_banner_view;
            // Typed lookup: a view with this id that is not an AlertBannerView fails with
            // ClassCastException here, not with the missing-view message.
            AlertBannerView alertBannerView = ViewBindings.findChildViewById(rootView, id);
            if (alertBannerView == null) {
                break missingId;
            }

            // Casting after both lookups means a missing child is reported even when the root is
            // not a ConstraintLayout.
            return new ComplaintsSubmitFragmentBinding((ConstraintLayout) rootView, emptyStateView, alertBannerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
