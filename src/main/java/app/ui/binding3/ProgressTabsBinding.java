/*
 * Holds a ConstraintLayout screen with a nested SearchToolbarBinding, a ContentLoadingProgressBar,
 * a RecyclerView, a CustomTabLayout and a ViewPager2. The constructor assigns each of them once,
 * and getRoot returns the ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valraren.tda.landetec.ui.containers.CustomTabLayout;

public final class ProgressTabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * This is a nested binding, so the views it holds are reached through it and not through this
     * class.
     */
    @NonNull
    public final SearchToolbarBinding loadingInclude;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * tabLayout and pager are held side by side, and this class makes no link between tabs and
     * pages.
     */
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final ViewPager2 pager;

    public ProgressTabsBinding(@NonNull ConstraintLayout rootLayout, @NonNull SearchToolbarBinding loadingInclude, @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull CustomTabLayout tabLayout, @NonNull ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.loadingInclude = loadingInclude;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
