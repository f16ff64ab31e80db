/*
 * Binds a ConstraintLayout root with a CustomTabLayout and a ViewPager2 found by id. bind throws
 * with the name of the first missing id.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.CustomTabLayout;

/**
 * View binding for R.layout.shortlist_tabs; bind looks its views up by id under the root.
 */
public final class ShortlistTabsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as CustomTabLayout, so bind fails with ClassCastException if the view with the
     * shortlist_tabs id is any other class.
     */
    @NonNull
    public final CustomTabLayout shortlistTabs;

    /**
     * Held only as a reference; nothing in this class connects it to shortlistTabs.
     */
    @NonNull
    public final ViewPager2 shortlistViewPager;

    public ShortlistTabsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomTabLayout shortlistTabs,
            @NonNull ViewPager2 shortlistViewPager) {
        this.rootView = rootView;
        this.shortlistTabs = shortlistTabs;
        this.shortlistViewPager = shortlistViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up shortlist_tabs first, then shortlist_view_pager, so when both are absent the
     * message names shortlist_tabs.
     */
    @NonNull
    public static ShortlistTabsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.shortlist_tabs;
            CustomTabLayout shortlistTabs = ViewBindings.findChildViewById(rootView, id);
            if (shortlistTabs == null) {
                break missingId;
            }

            id = R.id.shortlist_view_pager;
            ViewPager2 shortlistViewPager = ViewBindings.findChildViewById(rootView, id);
            if (shortlistViewPager == null) {
                break missingId;
            }

            return new ShortlistTabsBinding(
                    (ConstraintLayout) rootView,
                    shortlistTabs,
                    shortlistViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
