/*
 * Holds references to an already inflated layout whose root is a ConstraintLayout containing an
 * alert banner and a TuiRecyclerView. The constructor only stores the three views, and getRoot
 * hands back the container.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.AlertBannerView;

/**
 * ViewBinding for alert banner with recycler.
 */
public final class AlertRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView alertBanner;

    @NonNull
    public final TuiRecyclerView recyclerView;

    public AlertRecyclerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView alertBanner,
            @NonNull TuiRecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.alertBanner = alertBanner;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout passed in, not the banner or the list, so attaching the
        // binding adds the whole layout.
        return rootView;
    }
}
