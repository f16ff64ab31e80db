/*
 * Holds direct references to the views of one inflated layout: a ConstraintLayout root with an
 * AlertBannerView, a TuiRecyclerView, a divider view and a nested ButtonPairBinding2 named
 * statusBar. The constructor only stores what it is given, so callers must find the views first.
 * The fields are final and public, and getRoot returns the same root so the whole layout can be
 * attached to a parent.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.AlertBannerView;

public final class AlertBannerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AlertBannerView alertBanner;

    @NonNull
    public final TuiRecyclerView recyclerView;

    @NonNull
    public final ButtonPairBinding2 statusBar;

    @NonNull
    public final View divider;

    public AlertBannerListBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AlertBannerView alertBanner,
            @NonNull final TuiRecyclerView recyclerView,
            @NonNull final ButtonPairBinding2 statusBar,
            @NonNull final View divider
    ) {
        this.root = rootView;
        this.alertBanner = alertBanner;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
