/*
 * Groups the views of a ConstraintLayout screen that shows an alert banner, a complaints user info
 * view, a loading overlay and an empty state, plus a nested ButtonPairBinding2 for its header. The
 * nested binding is kept whole rather than as separate views, so the header's own views are
 * reached through it.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;
import com.valraren.tda.components.complaints.views.ComplaintsUserInfoView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

/**
 * ViewBinding for complaints user info with loading and empty states.
 */
public final class ComplaintsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView alertBanner;

    @NonNull
    public final ComplaintsUserInfoView userInfo;

    @NonNull
    public final ContentLoadingProgressWithOverlay loadingOverlay;

    @NonNull
    public final EmptyStateView emptyState;

    /**
     * Held as a binding object rather than a View, so it is not what getRoot returns and must be
     * reached through this field.
     */
    @NonNull
    public final ButtonPairBinding2 headerSection;

    public ComplaintsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView alertBanner,
            @NonNull ComplaintsUserInfoView userInfo,
            @NonNull ContentLoadingProgressWithOverlay loadingOverlay,
            @NonNull EmptyStateView emptyState,
            @NonNull ButtonPairBinding2 headerSection
    ) {
        this.rootView = rootView;
        this.alertBanner = alertBanner;
        this.userInfo = userInfo;
        this.loadingOverlay = loadingOverlay;
        this.emptyState = emptyState;
        this.headerSection = headerSection;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
