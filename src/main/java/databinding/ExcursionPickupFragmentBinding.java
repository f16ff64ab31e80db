/*
 * Binds the excursion pickup screen: an app bar with action button and search view, a tab strip, a
 * ViewPager2, a recycler view for searches and a progress bar. bind finds the app bar first and
 * turns it into its own nested binding, then resolves the other four ids in order. The constructor
 * only stores the results. The tabs and the pager are separate fields, and nothing here links
 * them.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.CustomTabLayout;

/**
 * View binding for R.layout.excursion_pickup_fragment; bind looks its views up by id under the root.
 */
public final class ExcursionPickupFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding built from the view under app_bar_layout, giving access to the bar's own
     * child views.
     */
    @NonNull
    public final AppBarLayoutWithActionButtonAndSearchViewBinding appBarLayout;

    /**
     * Typed as CustomTabLayout, so a view of another class under this id fails the typed
     * assignment in bind.
     */
    @NonNull
    public final CustomTabLayout excursionPickupTabs;

    @NonNull
    public final ViewPager2 excursionPickupViewPager;

    /**
     * Declared as a plain RecyclerView, so any RecyclerView subclass under this id is accepted.
     */
    @NonNull
    public final RecyclerView excursionPickupSearchesRecyclerview;

    @NonNull
    public final ContentLoadingProgressBar excursionPickupProgressBar;

    public ExcursionPickupFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayoutWithActionButtonAndSearchViewBinding appBarLayout,
            @NonNull CustomTabLayout excursionPickupTabs,
            @NonNull ViewPager2 excursionPickupViewPager,
            @NonNull RecyclerView excursionPickupSearchesRecyclerview,
            @NonNull ContentLoadingProgressBar excursionPickupProgressBar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.excursionPickupTabs = excursionPickupTabs;
        this.excursionPickupViewPager = excursionPickupViewPager;
        this.excursionPickupSearchesRecyclerview = excursionPickupSearchesRecyclerview;
        this.excursionPickupProgressBar = excursionPickupProgressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The checks run in this order: app bar, tabs, pager, searches list, progress bar. If the tabs
     * and the progress bar were both missing, the break after the tabs lookup leaves id at
     * excursion_pickup_tabs, and only that name is reported.
     */
    @NonNull
    public static ExcursionPickupFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            View appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            // The app bar's nested bind runs before the tabs lookup, so whatever it does with a
            // malformed bar happens before any later id is examined.
            AppBarLayoutWithActionButtonAndSearchViewBinding binding_appBarLayout = AppBarLayoutWithActionButtonAndSearchViewBinding.bind(appBarLayout);

            id = R.id.excursion_pickup_tabs;
            CustomTabLayout excursionPickupTabs = ViewBindings.findChildViewById(rootView, id);
            if (excursionPickupTabs == null) {
                break missingId;
            }

            id = R.id.excursion_pickup_view_pager;
            ViewPager2 excursionPickupViewPager = ViewBindings.findChildViewById(rootView, id);
            if (excursionPickupViewPager == null) {
                break missingId;
            }

            id = R.id.excursion_pickup_searches_recyclerview;
            RecyclerView excursionPickupSearchesRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (excursionPickupSearchesRecyclerview == null) {
                break missingId;
            }

            id = R.id.excursion_pickup_progress_bar;
            ContentLoadingProgressBar excursionPickupProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (excursionPickupProgressBar == null) {
                break missingId;
            }

            // The app bar argument is the nested binding, not the raw view; the other arguments
            // are the views found above.
            return new ExcursionPickupFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_appBarLayout,
                    excursionPickupTabs,
                    excursionPickupViewPager,
                    excursionPickupSearchesRecyclerview,
                    excursionPickupProgressBar);
        }
        // getResourceName maps the int left in id back to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
