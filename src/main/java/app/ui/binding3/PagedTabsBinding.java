/*
 * Combines a ViewPager2 with two nested bindings, headerView and footerView, under one constraint
 * root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class PagedTabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * These are nested bindings, not views: their widgets are reached through each binding's
     * fields and their roots through getRoot.
     */
    @NonNull
    public final BottomContentBinding headerView;

    @NonNull
    public final TabsLayoutBinding footerView;

    /**
     * ViewPager2 shows pages from a RecyclerView.Adapter, so it stays empty until an adapter is
     * set on it.
     */
    @NonNull
    public final ViewPager2 pager;

    public PagedTabsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull BottomContentBinding headerView,
            @NonNull TabsLayoutBinding footerView,
            @NonNull ViewPager2 pager
    ) {
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.footerView = footerView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
