/*
 * Binds an app-bar layout holding a search view and a toolbar. The static bind casts the root to
 * AppBarLayout and checks search_layout, search_view and toolbar in that order. It then passes the
 * toolbar subtree to ToolbarBinding.bind and stores the result beside the search view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valraren.tda.R;

public final class SearchToolbarBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout rootView;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    public SearchToolbarBinding(@NonNull AppBarLayout rootView,
                                @NonNull SearchView searchView,
                                @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.toolbarBinding = toolbarBinding;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchToolbarBinding bind(@NonNull View rootView) {
        AppBarLayout appBar = (AppBarLayout) rootView;

        int id;
        missingId: {
            id = R.id.search_layout;
            // search_layout must exist but is not stored; its lookup only checks that the layout
            // has the expected shape.
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // This is typed as a plain View because it is handed to ToolbarBinding.bind rather
            // than stored directly.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This runs only after all three lookups succeed. Any exception thrown inside it is
            // not caught here and reaches the caller of bind.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

            return new SearchToolbarBinding(appBar, searchView, toolbarBinding);
        }
        // id still holds the ID whose lookup returned null; for example, a missing search_view
        // reports R.id.search_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
