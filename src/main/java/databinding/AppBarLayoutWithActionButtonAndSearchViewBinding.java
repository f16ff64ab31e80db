/*
 * Binds an app bar made of an included toolbar with an action button and a search view. bind
 * resolves the toolbar first and binds it through its own binding class, then looks up the search
 * view; a missing id at either step throws a NullPointerException that names it.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valraren.tda.R;

/**
 * View binding for R.layout.app_bar_layout_with_action_button_and_search_view; bind looks its views up by id under the root.
 */
public final class AppBarLayoutWithActionButtonAndSearchViewBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    /**
     * Exposes the nested binding rather than the toolbar view itself; the toolbar's views are
     * reached through it.
     */
    @NonNull
    public final ToolbarWithActionButtonBinding toolbar;

    @NonNull
    public final SearchView searchView;

    public AppBarLayoutWithActionButtonAndSearchViewBinding(
            @NonNull AppBarLayout rootView,
            @NonNull ToolbarWithActionButtonBinding toolbar,
            @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarLayoutWithActionButtonAndSearchViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested bind runs before the search view is looked up, so an exception from it is
            // raised even when search_view is also absent.
            ToolbarWithActionButtonBinding binding_toolbar = ToolbarWithActionButtonBinding.bind(toolbar);

            id = R.id.search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            return new AppBarLayoutWithActionButtonAndSearchViewBinding(
                    (AppBarLayout) rootView,
                    binding_toolbar,
                    searchView);
        }
        // id holds whichever of toolbar or search_view was searched last, and that is the one that
        // was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
