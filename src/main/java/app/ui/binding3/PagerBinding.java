/*
 * Pairs a ViewPager2 with a nested tabs binding under a constraint root, each held by final
 * reference.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TabsBinding tabs;

    /**
     * ViewPager2 renders nothing until an adapter is set, and nothing here links the tabs to its
     * pages.
     */
    @NonNull
    public final ViewPager2 pager;

    public PagerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TabsBinding tabs,
            @NonNull ViewPager2 pager
    ) {
        this.rootLayout = rootLayout;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
