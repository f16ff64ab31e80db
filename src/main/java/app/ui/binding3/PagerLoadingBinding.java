/*
 * Keeps a ConstraintLayout holding a ContentLoadingProgressBar and a ViewPager2, storing the three
 * constructor arguments and returning the container from getRoot.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * ViewBinding for a progress bar and a view pager.
 */
public final class PagerLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Shares the container with the pager; which one is visible is decided outside this class.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * ViewPager2 pages through an adapter set by the caller; this binding only holds the
     * reference.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public PagerLoadingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
