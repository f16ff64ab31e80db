/*
 * Keeps the views of a ConstraintLayout screen with an alert banner, a TuiRecyclerView and a
 * CoordinatorLayout, storing exactly what the constructor receives. getRoot returns the
 * ConstraintLayout, not the CoordinatorLayout, so the outer container is what gets attached.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.AlertBannerView;

/**
 * ViewBinding for coordinator recycler.
 */
public final class CoordinatorRecyclerBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView alertBanner;

    @NonNull
    public final TuiRecyclerView recyclerView;

    /**
     * Stored apart from rootView; it is a separate container and is never returned by getRoot.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorRecyclerBinding4(
            @NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView alertBanner,
            @NonNull TuiRecyclerView recyclerView,
            @NonNull CoordinatorLayout coordinatorLayout
    ) {
        this.rootView = rootView;
        this.alertBanner = alertBanner;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
